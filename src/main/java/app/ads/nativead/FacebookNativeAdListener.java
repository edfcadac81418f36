/*
 * Handles the outcome of a Facebook Audience Network native ad load for one container. On error it
 * logs the error and passes the container, layout type and network key to FallbackNativeLoader. On
 * load it first checks that the callback is for the ad held here. It then inflates one of three
 * layouts inside a NativeAdLayout, adds the AdChoices view, fills the text fields and applies any
 * configured button color. It registers the title and button as clickable, and a
 * NativeAdClickListener on the container forwards other taps to those two views.
 */
package app.ads.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.ixrador.micannouncement.microphone.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ads.model.AdConfig;
import app.core.ads.manager.AdManager;
import app.mediation.FallbackNativeLoader;
import app.util.TextBuilder;

public final class FacebookNativeAdListener implements NativeAdListener {

  public final Activity activity;
  public final LinearLayout layout;
  public final int layoutType;
  public final String networkKey;
  /**
   * This is the ad this listener was built for; onAdLoaded ignores callbacks that name any other
   * ad.
   */
  public final NativeAd nativeAd;

  public FacebookNativeAdListener(Activity activity,
      LinearLayout layout,
      int layoutType, String networkKey, NativeAd nativeAd) {
    this.activity = activity;
    this.layout = layout;
    this.layoutType = layoutType;
    this.networkKey = networkKey;
    this.nativeAd = nativeAd;
  }

  @Override public void onError(Ad ad, AdError adError) {
    AdManager.log("LoadNativeAd",
        TextBuilder.of("loadFacebookNative - failed ").append(adError.getErrorMessage()).toString());
    FallbackNativeLoader.fallback(activity, layout, layoutType, networkKey);
  }

  @Override public void onAdLoaded(Ad ad) {
    AdManager.log("LoadNativeAd", "loadFacebookNative - loaded ");
    // This compares references, so a missing ad or a callback from a different NativeAd object
    // leaves the container untouched.
    if (nativeAd == null || nativeAd != ad) {
      return;
    }

    // Unregister previously registered views
    nativeAd.unregisterView();

    layout.setVisibility(View.VISIBLE);
    layout.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(activity);

    NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
    // Add the Ad view into the ad container.
    LinearLayout adView;
    // Layout type 2 selects the list layout and 1 the small layout; any other value, including 0,
    // gets the default layout.
    if (layoutType == 2) {
      adView = (LinearLayout) inflater.inflate(R.layout.layout_facebook_native_list,
          nativeAdLayout, false);
    } else if (layoutType == 1) {
      adView = (LinearLayout) inflater.inflate(R.layout.layout_facebook_native_small,
          nativeAdLayout, false);
    } else {
      adView = (LinearLayout) inflater.inflate(R.layout.layout_facebook_native, nativeAdLayout,
          false);
    }
    // adView was inflated with attachToRoot false, so it must be added to the NativeAdLayout
    // explicitly before that wrapper goes into the container.
    nativeAdLayout.addView(adView);
    layout.addView(nativeAdLayout);

    // Add the AdChoices icon
    LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
    AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
    adChoicesContainer.removeAllViews();
    // Index 0 places the options view first in its freshly cleared container.
    adChoicesContainer.addView(adOptionsView, 0);

    MediaView nativeAdIcon = (MediaView) adView.findViewById(R.id.native_ad_icon);
    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
    TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

    //region Custom Ad Button Color From Loaded Config
    AdConfig loadedAdConfig = AdManager.adConfig;
    if (loadedAdConfig != null) {
      // A blank string or "0" leaves the inflated layout's own button background, because there is
      // no resource-color fallback on this path.
      if (loadedAdConfig.nativeButtonColor.trim().length() > 0
          && !loadedAdConfig.nativeButtonColor.equals("0")) {
        nativeAdCallToAction.setBackgroundColor(Color.parseColor(loadedAdConfig.nativeButtonColor));
      }
    }
    //endregion

    // Set the Text.
    nativeAdTitle.setText(nativeAd.getAdvertiserName());
    nativeAdBody.setText(nativeAd.getAdBodyText());
    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when the
    // ad has no call to action.
    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

    // Create a list of clickable views
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);

    // Register the AdView and clickable view
    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    // Taps on the rest of the container are routed to the button or the title.
    layout.setOnClickListener(new NativeAdClickListener(nativeAd, nativeAdCallToAction, nativeAdTitle));
  }

  /**
   * Clicks, impressions and media downloads are not acted on here.
   */
  @Override public void onAdClicked(Ad ad) {

  }

  @Override public void onLoggingImpression(Ad ad) {

  }

  @Override public void onMediaDownloaded(Ad ad) {

  }
}
