/*
 * A countdown whose expiry cancels both AdManager timers and moves on once: if adFinished is still
 * false it is set and goNext is called with the stored activity and intent.
 */
package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import app.core.ads.manager.AdManager;

public final class CloseTimeoutTimer extends CountDownTimer {

    private static final String TAG = "LoadingDialogAd";

    public final Activity activity;
    public final Intent intent;

    public CloseTimeoutTimer(long millisInFuture, long countDownInterval, Activity activity, Intent intent) {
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
        if (!AdManager.adFinished) {
            // Setting the flag first makes the load callbacks in this package skip showing an ad
            // that arrives afterwards.
            AdManager.adFinished = true;
            AdManager.goNext(activity, intent);
        }
    }
}
