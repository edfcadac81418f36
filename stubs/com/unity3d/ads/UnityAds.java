/*
 * Stand-in for Unity Ads. A load fails through the listener's onUnityAdsError when the game id
 * given to initialize or the placement id is blank; any other load makes the placement ready.
 * show() reports start, then completion, or a show failure when the placement is not ready.
 * Every callback is posted on the main looper.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum UnityAdsError { INITIALIZE_FAILED, INVALID_ARGUMENT }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    /**
     * Empty in this stub, while Unity Ads defines finish states such as COMPLETED and SKIPPED;
     * PlacementState below likewise has no values.
     */
    public enum FinishState { }

    public enum PlacementState { }

    private static String gameId;
    private static IUnityAdsExtendedListener listener;
    private static final Set<String> ready = new HashSet<>();

    public static void setListener(IUnityAdsExtendedListener listener) {
        UnityAds.listener = listener;
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        // testMode is ignored and initialization itself never reports success or failure here; a
        // blank game id shows up only when load runs.
        UnityAds.gameId = gameId;
    }

    public static void load(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.trim().isEmpty()) {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Blank game id");
                } else if (placementId == null || placementId.trim().isEmpty()) {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Blank placement id");
                } else {
                    ready.add(placementId);
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener showListener) {
        final boolean shown = ready.remove(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    showListener.onUnityAdsShowStart(placementId);
                    // onUnityAdsStart and onUnityAdsFinish on the SDK-wide listener are never
                    // called by this stub's show.
                    showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
                } else {
                    showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready");
                }
            }
        });
    }
}
