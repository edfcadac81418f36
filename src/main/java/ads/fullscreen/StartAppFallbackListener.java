/*
 * Handles one StartApp interstitial load, carrying the activity, intent and networkKey for a
 * further fallback. A ready ad cancels both AdManager timers and is shown unless adFinished is
 * set, and its hide or failed display calls goNext; an ad received but not ready moves straight
 * on; a failed load cancels only the show timer and hands networkKey to loadFallback.
 */
package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.core.ads.manager.AdManager;

public final class StartAppFallbackListener implements AdEventListener {

    private static final String TAG = "LoadingDialogAd";

    public final Activity activity;
    public final Intent intent;
    public final String networkKey;
    public final StartAppAd startAppAd;

    public StartAppFallbackListener(StartAppAd startAppAd, Activity activity, Intent intent, String networkKey) {
        this.startAppAd = startAppAd;
        this.activity = activity;
        this.intent = intent;
        this.networkKey = networkKey;
    }

    @Override
    public void onReceiveAd(@NonNull Ad ad) {
        // Receiving an ad is not enough; isReady decides between showing it and moving on.
        if (ad.isReady()) {
            AdManager.log(TAG, "loadStartAppFullScreen - load");
            AdManager.cancelShowTimer();
            AdManager.cancelLoadTimer();
            // When a timeout has already set adFinished, the ad is left unshown.
            if (!AdManager.adFinished) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        AdManager.log(TAG, "loadStartAppFullScreen - dismiss");
                        AdManager.goNext(activity, intent);
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        // Cancelling both timers keeps them from calling goNext again, since
                        // adFinished is not set here.
                        if (!AdManager.adFinished) {
                            AdManager.cancelShowTimer();
                            AdManager.cancelLoadTimer();
                            AdManager.goNext(activity, intent);
                        }
                    }
                });
            }
        } else {
            // A not-ready ad gets no further fallback.
            if (!AdManager.adFinished) {
                AdManager.cancelShowTimer();
                AdManager.cancelLoadTimer();
                AdManager.goNext(activity, intent);
            }
        }
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        AdManager.log(TAG, "loadStartAppFullScreen - failed ");
        // The load timer keeps running to bound the next fallback attempt.
        AdManager.cancelShowTimer();
        if (!AdManager.adFinished) {
            FallbackFullScreenAds.loadFallback(activity, intent, networkKey);
        }
    }
}
