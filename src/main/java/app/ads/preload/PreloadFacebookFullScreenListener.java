/*
 * Listens to a preloaded Facebook interstitial. Load success and failure are only logged.
 * Dismissal destroys the shown ad, starts the next preload and navigates on. It reads the static
 * facebookAd, activity and intent from PreloadFullScreenAd, so those must be set before the ad is
 * shown.
 */
package app.ads.preload;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.core.ads.manager.AdManager;
import app.util.TextBuilder;

public final class PreloadFacebookFullScreenListener implements InterstitialAdListener {

  @Override public void onError(Ad ad, AdError adError) {
    AdManager.log("PreloadFullScreenAd",
        TextBuilder.of("preloadFacebookFullScreen - failed ").append(adError.getErrorMessage())
            .toString());
  }

  @Override public void onAdLoaded(Ad ad) {
    AdManager.log("PreloadFullScreenAd", "preloadFacebookFullScreen - load");
  }

  @Override public void onAdClicked(Ad ad) {

  }

  @Override public void onLoggingImpression(Ad ad) {

  }

  @Override public void onInterstitialDisplayed(Ad ad) {

  }

  @Override public void onInterstitialDismissed(Ad ad) {
    AdManager.log("PreloadFullScreenAd", "preloadFacebookFullScreen - dismiss");
    // The dismissed ad is destroyed before preload runs. Navigation with the stored activity and
    // intent comes last.
    PreloadFullScreenAd.facebookAd.destroy();
    PreloadFullScreenAd.preload(PreloadFullScreenAd.activity);
    AdManager.goNext(PreloadFullScreenAd.activity, PreloadFullScreenAd.intent);
  }
}
