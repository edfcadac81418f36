/*
 * A countdown that, on expiry, cancels the AdManager load and show timers and, if unityPending is
 * still true, sets adFinished and calls goNext with the activity and intent passed to its
 * constructor. Each tick only logs.
 */
package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import app.core.ads.manager.AdManager;

public final class AdTimeoutTimer extends CountDownTimer {

    private static final String TAG = "LoadingDialogAd";

    public final Activity activity;
    public final Intent intent;

    public AdTimeoutTimer(long millisInFuture, long countDownInterval, Activity activity, Intent intent) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division logs whole seconds left, e.g. 7800 ms logs 7.
        AdManager.log(TAG, "onTick: " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        AdManager.cancelLoadTimer();
        AdManager.cancelShowTimer();
        // Gives up on a Unity ad that has still not become ready.
        if (AdManager.unityPending) {
            AdManager.adFinished = true;
            AdManager.goNext(activity, intent);
        }
    }
}
