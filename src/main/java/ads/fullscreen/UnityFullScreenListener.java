/*
 * Waits for the Unity fullscreen placement and shows it once, driven by AdManager.unityPending and
 * adFinished. The ready callback hops to the UI thread, ignores other placements and clears
 * unityPending before showing, so a repeated ready event does nothing; an error, unless adFinished
 * is set, cancels the show timer and calls loadFallback with networkKey.
 */
package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import com.ixrador.micannouncement.microphone.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.core.misc.Utilities;

import app.core.ads.manager.AdManager;

/**
 * Load listener for the Unity fullscreen placement. A ready event shows the ad, and an error hands
 * over to loadFallback with networkKey.
 */
public final class UnityFullScreenListener implements IUnityAdsExtendedListener {

    private static final String TAG = "LoadingDialogAd";

    public final Activity activity;
    public final String networkKey;
    public final Intent intent;

    public UnityFullScreenListener(Activity activity, Intent intent, String networkKey) {
        this.activity = activity;
        this.networkKey = networkKey;
        this.intent = intent;
    }

    @Override
    public void onUnityAdsReady(final String placement) {
        AdManager.log(TAG, "loadUnityFullScreen - loaded");
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (placement.equals(activity.getResources().getString(R.string.unity_fullscreen_id))) {
                    // unityPending is cleared before show, so only the first matching ready event
                    // with the flag still set shows an ad.
                    if (AdManager.unityPending) {
                        AdManager.cancelShowTimer();
                        AdManager.cancelLoadTimer();
                        AdManager.unityPending = false;
                        if (!AdManager.adFinished) {
                            // unityShowListener moves on using the static activity and intent of
                            // FullScreenAds, not the fields of this listener.
                            UnityAds.show(activity, placement, FullScreenAds.unityShowListener);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        AdManager.log(TAG, "loadUnityFullScreen - failed " + unityAdsError.name());
        if (!AdManager.adFinished) {
            // The load timer is left running and still bounds the fallback attempt.
            AdManager.cancelShowTimer();
            FallbackFullScreenAds.loadFallback(activity, intent, networkKey);
        }
    }

    @Override
    public void onUnityAdsStart(String placement) {
    }

    @Override
    public void onUnityAdsClick(String placementId) {
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
    }

    @Override
    public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
        // Finishing only logs; moving on after the ad is left to unityShowListener.
        AdManager.log(TAG, "loadUnityFullScreen - finish");
    }
}
