/*
 * Logs Unity Ads full-screen preload events: readiness, finish and errors. Every message uses the
 * "PreloadFullScreenAd" tag. Start, click and placement state changes are ignored. Unlike the
 * Facebook and StartApp listeners, finishing an ad here neither preloads again nor navigates.
 */
package app.ads.preload;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import app.core.ads.manager.AdManager;
import app.util.TextBuilder;

public final class PreloadUnityFullScreenListener implements IUnityAdsExtendedListener {

  @Override public void onUnityAdsReady(String placementId) {
    AdManager.log("PreloadFullScreenAd", "preloadUnityFullScreenFailed - loaded");
  }

  @Override public void onUnityAdsStart(String placementId) {

  }

  @Override public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
    AdManager.log("PreloadFullScreenAd", "preloadUnityFullScreenFailed - finish");
  }

  @Override public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
    // Only the error's enum name is logged; the message argument is not included.
    AdManager.log("PreloadFullScreenAd",
        TextBuilder.of("preloadUnityFullScreenFailed - failed ").append(unityAdsError.name())
            .toString());
  }

  @Override public void onUnityAdsClick(String placementId) {

  }

  @Override public void onUnityAdsPlacementStateChanged(String placementId,
      UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

  }
}
