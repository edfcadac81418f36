/*
 * Static helpers that start native ad loads into a LinearLayout slot. load picks the network for a
 * one-letter key: Facebook and AppLovin through their own SDKs, and g, x or b through loadGoogle,
 * whose loaded ad is drawn by showGoogleNative. fallback walks nativeShowFailSequence from
 * AdManager.adConfig and stops at the first load that load accepts. Every load is asynchronous, so
 * results and failures arrive later in the listeners, not in these return values.
 */
package app.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixrador.micannouncement.microphone.R;

import app.ads.nativead.ApplovinNativeAdListener;
import app.ads.nativead.FacebookNativeAdListener;
import app.ads.nativead.GoogleNativeAdListener;
import app.ads.nativead.GoogleNativeFailedListener;
import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;

/**
 * Loads native ads into a slot by network key (the letters of AdConfig), and after a failure tries
 * the networks of nativeShowFailSequence that follow the one that failed.
 */
public class FallbackNativeLoader {

    /**
     * Tries the networks of nativeShowFailSequence after failedKey (all of them for a key that is
     * not in it, or ""); with none left the slot is emptied and hidden.
     */
    public static void fallback(Activity activity, LinearLayout layout, int layoutType, String failedKey) {
        // A null config gives an empty sequence, so the loop is skipped and the slot is hidden at
        // once.
        AdConfig config = AdManager.adConfig;
        String sequence = config == null ? "" : config.nativeShowFailSequence;
        // Start index: failing "x" in "gxf" gives indexOf 1, so i starts at 2 and only "f" is
        // tried; a key not in the sequence gives -1 + 1 = 0, as "" does; with duplicates indexOf
        // finds the first, so failing "g" in "gxg" starts at 1.
        for (int i = failedKey.isEmpty() ? 0 : sequence.indexOf(failedKey) + 1; i < sequence.length(); i++) {
            // load returns true as soon as a request is started, so the loop stops at the first
            // known letter and skips unknown ones; passing true makes Google keys use
            // GoogleNativeFailedListener.
            if (load(activity, layout, layoutType, sequence.substring(i, i + 1), true)) {
                return;
            }
        }
        AdManager.log("LoadNativeAd", "no native network left after " + failedKey);
        // Reached when no known letter follows failedKey; for example, failing the last letter "f"
        // in "gxf" sets i to 3, so the loop never runs.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }

    /** Starts a load of network key into the slot; false when the key names no native network. */
    public static boolean load(final Activity activity, final LinearLayout layout, int layoutType, String key,
            boolean fallbackTry) {
        // Unlike fallback, this reads adConfig fields without a null check, so the config must be
        // set before any load.
        AdConfig config = AdManager.adConfig;
        if (key.equals("f")) {
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, config.facebookNativeId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                    .withAdListener(new FacebookNativeAdListener(activity, layout, layoutType, key, nativeAd)).build());
            return true;
        }
        if (key.equals("a")) {
            MaxNativeAdLoader loader = new MaxNativeAdLoader(config.applovinNativeId, activity);
            loader.setNativeAdListener(new ApplovinNativeAdListener(layout, activity, layoutType, key));
            loader.loadAd();
            return true;
        }
        // Any other key goes to loadGoogle, and its false result for an unknown letter is returned
        // as is; a first try passes GoogleNativeAdListener, which gets the slot and key, while a
        // fallback try passes a GoogleNativeFailedListener, which gets neither.
        return loadGoogle(activity, key, new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                AdManager.log("LoadNativeAd", "loadGoogleNative - loaded ");
                showGoogleNative(activity, layout, nativeAd);
            }
        }, fallbackTry ? new GoogleNativeFailedListener() : new GoogleNativeAdListener(activity, layout, layoutType, key));
    }

    /** Loads the native unit of g (Google), x (AdX) or b (Appbaroda); false for any other key. */
    public static boolean loadGoogle(Activity activity, String key, NativeAd.OnNativeAdLoadedListener loadedListener,
            AdListener adListener) {
        AdConfig config = AdManager.adConfig;
        // Maps g, x and b to their configured unit ids; null marks an unknown key, which is
        // distinct from an empty id, since an empty id still starts a load.
        String adUnitId = key.equals("g") ? config.googleNativeId
                : key.equals("x") ? config.adxNativeId
                : key.equals("b") ? config.appbarodaNativeId : null;
        if (adUnitId == null) {
            return false;
        }
        // Both listeners are attached before build and loadAd, and each call creates a fresh
        // AdLoader and request.
        new AdLoader.Builder(activity, adUnitId).forNativeAd(loadedListener).withAdListener(adListener).build()
                .loadAd(new AdRequest.Builder().build());
        return true;
    }

    /** Shows a loaded Google native ad in the slot: headline, body and call-to-action in the button colour. */
    public static void showGoogleNative(Activity activity, LinearLayout layout, NativeAd nativeAd) {
        // The views are built in code, not inflated: a vertical column of headline, body and
        // call-to-action button inside a NativeAdView.
        NativeAdView adView = new NativeAdView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        TextView body = new TextView(activity);
        body.setText(nativeAd.getBody());
        Button action = new Button(activity);
        action.setText(nativeAd.getCallToAction());
        // The config colour when non-blank and not "0", else the default colour, as the other networks do.
        AdConfig loadedAdConfig = AdManager.adConfig;
        if (loadedAdConfig != null) {
            if (loadedAdConfig.nativeButtonColor.trim().length() > 0
                    && !loadedAdConfig.nativeButtonColor.equals("0")) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for strings it cannot parse.
                action.setBackgroundColor(Color.parseColor(loadedAdConfig.nativeButtonColor));
            } else {
                action.setBackgroundColor(activity.getResources().getColor(R.color.native_button_color));
            }
        } else {
            action.setBackgroundColor(activity.getResources().getColor(R.color.native_button_color));
        }
        content.addView(headline);
        content.addView(body);
        content.addView(action);
        adView.addView(content);
        // setNativeAd is called only after the content column has been added to the ad view.
        adView.setNativeAd(nativeAd);
        // Clearing first means each shown ad replaces the previous one, and setting VISIBLE undoes
        // the GONE that fallback may have set.
        layout.removeAllViews();
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
    }
}
