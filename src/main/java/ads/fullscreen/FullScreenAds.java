/*
 * Starts a Google Ad Manager interstitial guarded by a 20-second load timer and the shared
 * AdManager.adFinished flag. A null or blank id skips straight to goNext; otherwise the flag is
 * cleared, the timer started and the load requested, with a loaded ad shown unless the flag is set
 * and a failure handed to loadFallback with fallbackKey. The static unityShowListener moves on
 * after a Unity ad ends, using the static activity and intent fields.
 */
package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.core.ads.manager.AdManager;

public class FullScreenAds {

    private static final String TAG = "LoadingDialogAd";

    /**
     * Read by unityShowListener; loadFullScreen's same-named parameters shadow these, so that
     * method does not write them.
     */
    public static Activity activity;
    public static Intent intent;

    /**
     * Loads a fullscreen ad.
     *
     * @param activity    Activity.
     * @param intent      Intent to start next activity.
     * @param googleId    Google fullscreen Id.
     * @param fallbackKey Fallback key.
     */
    public static void loadFullScreen(final Activity activity, final Intent intent, final String googleId, final String fallbackKey) {

        // Trimming makes an id of only spaces count as missing, so no timer or load is set up.
        if (googleId == null || googleId.trim().length() <= 0) {
            AdManager.goNext(activity, intent);
        } else {

            AdManager.prepare(activity);
            // Cleared before the timer starts; a true value left from an earlier ad would make
            // this attempt's timer and callbacks skip both showing and moving on.
            AdManager.adFinished = false;
            AdManager.cancelShowTimer();
            // Moves on if no ad has been shown within 20 seconds.
            AdManager.loadTimer = new CountDownTimer(20 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdManager.log(TAG, "onTick: " + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    AdManager.cancelLoadTimer();
                    AdManager.cancelShowTimer();
                    // The flag is set before goNext so a load callback arriving later skips
                    // showing.
                    if (!AdManager.adFinished) {
                        AdManager.adFinished = true;
                        AdManager.goNext(activity, intent);
                    }
                }
            }.start();
            AdManagerInterstitialAd.load(activity, googleId, new AdManagerAdRequest.Builder().build(), new AdManagerInterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    AdManager.log(TAG, "loadGoogleFullScreen - load");
                    AdManager.cancelShowTimer();
                    AdManager.cancelLoadTimer();
                    if (!AdManager.adFinished) {
                        interstitialAd.show(activity);
                    }
                    // Attached even when the ad was not shown; its dismissal or show failure calls
                    // goNext.
                    interstitialAd.setFullScreenContentCallback(new GoogleFullScreenCallback(this, activity, intent));
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdManager.log(TAG, "loadGoogleFullScreen - failed " + loadAdError.getMessage());
                    // Only the show timer is cancelled, so the 20-second load timer still bounds
                    // the fallback attempt.
                    AdManager.cancelShowTimer();
                    if (!AdManager.adFinished) {
                        FallbackFullScreenAds.loadFallback(activity, intent, fallbackKey);
                    }
                }
            });
        }
    }

    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            AdManager.log(TAG, "showUnityFullScreen - dismiss");
            // Compares enum names as text; any other completion state leaves goNext uncalled here.
            if (state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                AdManager.goNext(activity, intent);
            }
        }
    };
}
