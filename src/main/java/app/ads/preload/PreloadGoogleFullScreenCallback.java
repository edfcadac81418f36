package app.ads.preload;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.core.ads.manager.AdManager;

/**
 * Full-screen callback for the preloaded Google ad. Dismissal and a failure to show move on; the
 * other events just defer to the base class.
 */
public class PreloadGoogleFullScreenCallback extends FullScreenContentCallback {

  public PreloadGoogleFullScreenCallback(PreloadFullScreenAd.PreloadCallback callback) {

  }

  @Override public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    AdManager.log("PreloadFullScreenAd", "preloadGoogleFullScreen - dismiss");
    // Clear the shown ad first, since a Google full-screen ad is shown only once. Then preload a
    // replacement and move on to the screen asked for.
    PreloadFullScreenAd.googleAd = null;
    PreloadFullScreenAd.preload(PreloadFullScreenAd.activity);
    AdManager.goNext(PreloadFullScreenAd.activity, PreloadFullScreenAd.intent);
  }

  @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    AdManager.goNext(PreloadFullScreenAd.activity, PreloadFullScreenAd.intent);
  }

  @Override public void onAdImpression() {
    super.onAdImpression();
  }

  @Override public void onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent();
  }
}
