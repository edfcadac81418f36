package app.ads.preload;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import app.core.ads.manager.AdManager;

/**
 * Display listener for the preloaded StartApp full-screen ad. Hiding and failing to show both take
 * the same reload-and-move-on path.
 */
public final class StartAppFullScreenListener implements AdDisplayListener {

  @Override public void adHidden(Ad ad) {
    AdManager.log("PreloadFullScreenAd", "preloadStartAppFullScreen - dismiss");
    // Preload the next ad, then move on to the intent held by PreloadFullScreenAd.
    PreloadFullScreenAd.preload(PreloadFullScreenAd.activity);
    AdManager.goNext(PreloadFullScreenAd.activity, PreloadFullScreenAd.intent);
  }

  @Override public void adDisplayed(Ad ad) {

  }

  @Override public void adClicked(Ad ad) {

  }

  @Override public void adNotDisplayed(Ad ad) {
    AdManager.log("PreloadFullScreenAd", "preloadStartAppFullScreen - displayFailed ");
    PreloadFullScreenAd.preload(PreloadFullScreenAd.activity);
    AdManager.goNext(PreloadFullScreenAd.activity, PreloadFullScreenAd.intent);
  }
}
