/*
 * Timeout countdown: when it ends, both AdManager timers are cancelled, and goNext runs with the
 * stored activity and intent only if adFinished was false, after that flag is set to true.
 */
package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import app.core.ads.manager.AdManager;

public final class ShowTimeoutTimer extends CountDownTimer {

    private static final String TAG = "LoadingDialogAd";

    public final Activity activity;
    public final Intent intent;

    public ShowTimeoutTimer(long millisInFuture, long countDownInterval, Activity activity, Intent intent) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        AdManager.log(TAG, "onTick: " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        AdManager.cancelLoadTimer();
        AdManager.cancelShowTimer();
        // If another path already set adFinished, expiry does nothing beyond cancelling the
        // timers.
        if (!AdManager.adFinished) {
            AdManager.adFinished = true;
            AdManager.goNext(activity, intent);
        }
    }
}
