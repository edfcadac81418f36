/*
 * Keeps at most one app-open ad loaded, choosing its network by a rotating position and retrying
 * through a fail sequence. preload refuses to start while loading is set or appOpenAd is held.
 * load calls itself on failure with the rest of the fail sequence. release drops the held ad and
 * clears adConfig.appOpenLoaded.
 */
package app.ads.preload;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;

/**
 * The app-open ad that AppOpenManager shows when the app comes back to the front. Each preload
 * takes the next network of appOpenSequence in turn (g Google, x AdX, b Appbaroda; the others
 * have no app-open unit, so they fail), then, after a failure, those of appOpenFailSequence.
 */
public class AppOpenHelper {

    public static AppOpenAd appOpenAd;
    public static boolean loading = false;
    public static boolean showing = false;
    /**
     * sequencePos lives only in memory, so the rotation starts again from the first letter in each
     * new process.
     */
    public static int sequencePos = 0;

    public static void preload(Activity activity) {
        AdConfig config = AdManager.adConfig;
        // Nothing loads without a config, with app open switched off, with an empty sequence
        // (which also keeps the modulo below from dividing by zero), during a load, or while an ad
        // is held.
        if (config == null || config.appOpenMain != 1 || config.appOpenSequence.length() == 0 || loading || appOpenAd != null) {
            return;
        }
        // With appOpenSequence "gx", successive preloads pick g, x, g, and so on.
        char key = config.appOpenSequence.charAt(sequencePos % config.appOpenSequence.length());
        sequencePos++;
        // Each preload starts with the whole fail sequence.
        load(activity, key, config.appOpenFailSequence);
    }

    public static void load(final Activity activity, final char key, final String failSequence) {
        // loading is set before the asynchronous load, so overlapping preload calls return early.
        loading = true;
        AppOpenAd.load(activity, unitId(key), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AdManager.log("AppOpenHelper", "app open loaded: " + key);
                loading = false;
                appOpenAd = ad;
                if (AdManager.adConfig != null) {
                    // The config flag mirrors whether an ad is held.
                    AdManager.adConfig.appOpenLoaded = true;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdManager.log("AppOpenHelper", "app open failed: " + key + " " + error.getMessage());
                // The chain tries the head letter with the tail as the new fail sequence. "xb"
                // tries x, then b, then stops with loading false.
                loading = false;
                if (failSequence.length() > 0) {
                    load(activity, failSequence.charAt(0), failSequence.substring(1));
                }
            }
        });
    }

    /**
     * Letters other than g, x and b, and any letter while adConfig is null, give "".
     */
    public static String unitId(char key) {
        AdConfig config = AdManager.adConfig;
        if (config == null) {
            return "";
        }
        switch (key) {
            case 'g':
                return config.googleAppOpenId;
            case 'x':
                return config.adxAppOpenId;
            case 'b':
                return config.appbarodaAppOpenId;
            default:
                return "";
        }
    }

    /**
     * An interstitial is showing: the loaded app-open ad is dropped, so that leaving and coming
     * back during the interstitial shows none over it. The next return to the front loads again.
     */
    public static void release(Activity activity) {
        appOpenAd = null;
        if (AdManager.adConfig != null) {
            AdManager.adConfig.appOpenLoaded = false;
        }
    }
}
