/*
 * Handles one StartApp interstitial load that has no further fallback. A ready ad releases
 * AppOpenHelper, cancels both AdManager timers and is shown unless adFinished is set, with hide or
 * failed display calling goNext; a not-ready ad or a failed load moves straight on to goNext when
 * adFinished is false.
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
import app.ads.preload.AppOpenHelper;

public final class StartAppFullScreenListener implements AdEventListener {

    private static final String TAG = "FullScreenAdFailed";

    public final Activity activity;
    public final Intent intent;
    public final StartAppAd startAppAd;

    public StartAppFullScreenListener(Activity activity, StartAppAd startAppAd, Intent intent) {
        this.activity = activity;
        this.startAppAd = startAppAd;
        this.intent = intent;
    }

    @Override
    public void onReceiveAd(@NonNull Ad ad) {
        if (ad.isReady()) {
            AdManager.log(TAG, "loadStartAppFullScreen - load");
            // Called before the timers are cancelled and before the adFinished check, so it runs
            // even when the ad is then not shown.
            AppOpenHelper.release(activity);
            AdManager.cancelShowTimer();
            AdManager.cancelLoadTimer();
            if (!AdManager.adFinished) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        AdManager.log(TAG, "loadStartAppFullScreen - dismiss");
                        // Hiding calls goNext with no adFinished check.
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
                        // The timers are cancelled because adFinished stays false here and either
                        // could otherwise call goNext again.
                        if (!AdManager.adFinished) {
                            AdManager.cancelShowTimer();
                            AdManager.cancelLoadTimer();
                            AdManager.goNext(activity, intent);
                        }
                    }
                });
            }
        } else {
            // Unlike a failed load, a not-ready ad does not call AppOpenHelper.release.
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
        AppOpenHelper.release(activity);
        // Failure goes to goNext, not to loadFallback.
        if (!AdManager.adFinished) {
            AdManager.cancelShowTimer();
            AdManager.cancelLoadTimer();
            AdManager.goNext(activity, intent);
        }
    }
}
