/*
 * A delay before showing the Unity fullscreen placement: on expiry both AdManager timers are
 * cancelled and UnityAds.show is called with FullScreenAds.unityShowListener, which moves on when
 * the ad is skipped or completed. No adFinished check is made first.
 */
package ads.fullscreen;

import android.app.Activity;
import android.os.CountDownTimer;

import com.ixrador.micannouncement.microphone.R;
import com.unity3d.ads.UnityAds;

import app.core.ads.manager.AdManager;

public final class UnityShowTimer extends CountDownTimer {

    private static final String TAG = "LoadingDialogAd";

    public final Activity activity;

    public UnityShowTimer(long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division: 9900 ms logs 9.
        AdManager.log(TAG, "onTick: " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        AdManager.cancelLoadTimer();
        AdManager.cancelShowTimer();
        UnityAds.show(activity, activity.getResources().getString(R.string.unity_fullscreen_id), FullScreenAds.unityShowListener);
    }
}
