/*
 * Receives StartApp full-screen preload results. A ready ad is cast to StartAppAd and stored in
 * PreloadFullScreenAd.startAppAd. A received but not-ready ad is ignored without logging, and a
 * failure is only logged.
 */
package app.ads.preload;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.core.ads.manager.AdManager;

public final class StartAppEventListener implements AdEventListener {

  @Override public void onReceiveAd(Ad ad) {
    if (ad.isReady()) {
      PreloadFullScreenAd.startAppAd = (StartAppAd) ad;
      AdManager.log("PreloadFullScreenAd", "preloadStartAppFullScreen - load");
    }
  }

  @Override public void onFailedToReceiveAd(Ad ad) {
    AdManager.log("PreloadFullScreenAd", "preloadStartAppFullScreen - failed ");
  }
}
