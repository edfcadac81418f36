/*
 * AppLovin listener for the interstitial that PreloadFullScreenAd holds. Once the ad is hidden or
 * cannot display, it starts the next preload and then calls goNext with the activity and intent
 * that PreloadFullScreenAd.show stored.
 */
package app.ads.preload;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.core.ads.manager.AdManager;

/**
 * Listener for the preloaded AppLovin interstitial. Load events are only logged; hiding and
 * failing to show both preload the next ad and move on.
 */
public final class PreloadApplovinFullScreenListener implements MaxAdListener {

  @Override public void onAdLoaded(MaxAd ad) {
    AdManager.log("PreloadFullScreenAd", "preloadApplovinFullScreen - load");
  }

  @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
    // A failed load is only logged, so the next show finds applovinAd not ready and goes to the
    // fail sequence.
    AdManager.log("PreloadFullScreenAd", "preloadApplovinFullScreen - failed " + error.getMessage());
  }

  @Override public void onAdDisplayed(MaxAd ad) {

  }

  @Override public void onAdClicked(MaxAd ad) {

  }

  @Override public void onAdHidden(MaxAd ad) {
    AdManager.log("PreloadFullScreenAd", "preloadApplovinFullScreen - dismiss");
    // The preload comes first, using the stored activity before goNext may finish it.
    PreloadFullScreenAd.preload(PreloadFullScreenAd.activity);
    AdManager.goNext(PreloadFullScreenAd.activity, PreloadFullScreenAd.intent);
  }

  @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    PreloadFullScreenAd.preload(PreloadFullScreenAd.activity);
    AdManager.goNext(PreloadFullScreenAd.activity, PreloadFullScreenAd.intent);
  }
}
