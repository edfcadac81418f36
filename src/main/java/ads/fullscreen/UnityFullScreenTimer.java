/*
 * A countdown that, when it ends, cancels both AdManager timers and shows the Unity fullscreen
 * placement with FallbackFullScreenAds.showListener. It checks neither adFinished nor
 * unityPending, so expiry always makes the show call.
 */
package ads.fullscreen;

import android.app.Activity;
import android.os.CountDownTimer;

import com.ixrador.micannouncement.microphone.R;
import com.unity3d.ads.UnityAds;

import app.core.ads.manager.AdManager;

public final class UnityFullScreenTimer extends CountDownTimer {

    private static final String TAG = "FullScreenAdFailed";

    public final Activity activity;

    public UnityFullScreenTimer(long millisInFuture, long countDownInterval, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Logs whole seconds, e.g. 2500 ms logs 2.
        AdManager.log(TAG, "onTick: " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        AdManager.cancelLoadTimer();
        AdManager.cancelShowTimer();
        UnityAds.show(activity, activity.getResources().getString(R.string.unity_fullscreen_id), FallbackFullScreenAds.showListener);
    }
}
