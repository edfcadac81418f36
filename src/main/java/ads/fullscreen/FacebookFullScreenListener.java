/*
 * Holds the activity, intent, fallback key and interstitial for one Facebook load and steers the
 * shared AdManager state from its callbacks. Loading cancels both timers before the adFinished
 * check, so a late ad is dropped rather than shown; an error cancels only the show timer, and
 * dismissal calls goNext with no flag check.
 */
package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.core.ads.manager.AdManager;

/**
 * Load listener for a Facebook interstitial. Loading shows the ad, an error hands over to
 * loadFallback with networkKey, and dismissal moves on.
 */
public final class FacebookFullScreenListener implements InterstitialAdListener {

    private static final String TAG = "LoadingDialogAd";

    public final Activity activity;
    public final Intent intent;
    /**
     * Passed unchanged to loadFallback on error.
     */
    public final String networkKey;
    public final InterstitialAd interstitial;

    public FacebookFullScreenListener(Activity activity, Intent intent, String networkKey, InterstitialAd interstitial) {
        this.activity = activity;
        this.intent = intent;
        this.networkKey = networkKey;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdManager.log(TAG, "loadFacebookFullScreen - load");
        AdManager.cancelShowTimer();
        AdManager.cancelLoadTimer();
        // A true adFinished means a timeout already moved on, so the loaded ad is not shown.
        if (!AdManager.adFinished) {
            interstitial.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.log(TAG, "loadFacebookFullScreen - failed " + adError.getErrorMessage());
        // The load timer keeps running, so it can still end the wait if the fallback network
        // stalls too.
        AdManager.cancelShowTimer();
        if (!AdManager.adFinished) {
            FallbackFullScreenAds.loadFallback(activity, intent, networkKey);
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdManager.log(TAG, "loadFacebookFullScreen - dismiss");
        AdManager.goNext(activity, intent);
    }
}
