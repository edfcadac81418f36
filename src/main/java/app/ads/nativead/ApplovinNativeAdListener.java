/*
 * Handles the outcome of an AppLovin MAX native ad load for one container. On failure it logs the
 * error and passes the same activity, container, layout type and network key to
 * FallbackNativeLoader. On success it shows and clears the container and adds the loaded ad view.
 * It then colors the call-to-action button from AdManager.adConfig, or from the app's resource
 * color when no usable color is set. Layout type 0 also gets preset background and text colors and
 * a fixed main-view height.
 */
package app.ads.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ixrador.micannouncement.microphone.R;

import app.core.ads.model.AdConfig;
import app.core.ads.manager.AdManager;
import app.mediation.FallbackNativeLoader;
import app.util.TextBuilder;

public final class ApplovinNativeAdListener extends MaxNativeAdListener {

  public final LinearLayout container;
  public final Activity activity;
  /**
   * Only the value 0 changes behavior in this class; any other value keeps the ad view's own
   * colors and size.
   */
  public final int layoutType;
  /**
   * Not used in this class except to pass it unchanged to the fallback loader.
   */
  public final String networkKey;

  public ApplovinNativeAdListener(LinearLayout container, Activity activity, int layoutType,
      String networkKey) {
    this.container = container;
    this.activity = activity;
    this.layoutType = layoutType;
    this.networkKey = networkKey;
  }

  @Override public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
    super.onNativeAdLoadFailed(adUnitId, maxError);
    AdManager.log("LoadNativeAd",
        TextBuilder.of("loadApplovinNative - failed ").append(maxError.getMessage()).toString());
    // The fallback gets the same request details, so whatever it loads goes into this same
    // container.
    FallbackNativeLoader.fallback(activity, container, layoutType, networkKey);
  }

  @Override public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
    super.onNativeAdLoaded(maxNativeAdView, maxAd);
    AdManager.log("LoadNativeAd", "loadApplovinNative - loaded ");
    container.setVisibility(View.VISIBLE);
    // Clearing before adding means a reused container holds only the newest ad view and never
    // stacks views from earlier loads.
    container.removeAllViews();
    container.addView(maxNativeAdView);

    //Custom Ad Button Color From Loaded Config, else the default color
    AdConfig loadedAdConfig = AdManager.adConfig;
    if (loadedAdConfig != null) {
      // A blank string or "0" counts as unset and uses the resource color. For example, "#FF5722"
      // is parsed, but " " and "0" are not. Color.parseColor throws IllegalArgumentException for a
      // non-blank value it cannot parse.
      if (loadedAdConfig.nativeButtonColor.trim().length() > 0
          && !loadedAdConfig.nativeButtonColor.equals("0")) {
        maxNativeAdView.getCallToActionButton()
            .setBackgroundColor(Color.parseColor(loadedAdConfig.nativeButtonColor));
      } else {
        maxNativeAdView.getCallToActionButton()
            .setBackgroundColor(activity.getResources().getColor(R.color.native_button_color));
      }
    } else {
      // No config has been loaded yet, so the resource default applies.
      maxNativeAdView.getCallToActionButton()
          .setBackgroundColor(activity.getResources().getColor(R.color.native_button_color));
    }

    //region Preset Native Color With All Areas
    if (layoutType == 0) {
      maxNativeAdView.getMainView()
          .setBackgroundColor(activity.getResources().getColor(R.color.native_bg_color));
      maxNativeAdView.getAdvertiserTextView()
          .setTextColor(activity.getResources().getColor(R.color.native_text_color));
      maxNativeAdView.getBodyTextView()
          .setTextColor(activity.getResources().getColor(R.color.native_text_color));
      maxNativeAdView.getTitleTextView()
          .setTextColor(activity.getResources().getColor(R.color.native_text_color));
      // The params are replaced with FrameLayout params that fill the parent's width and are 850
      // pixels high. The numeric value is in raw pixels, not density-independent units.
      maxNativeAdView.getMainView().setLayoutParams(
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 850));
    }
    //endregion
  }
}
