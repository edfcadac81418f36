package app.ads.nativead;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.core.ads.manager.AdManager;
import app.mediation.FallbackNativeLoader;
import app.util.TextBuilder;

/**
 * Holds the container, layout type and network key, so a failed Google native load can pass the same
 * request to the fallback loader.
 */
public final class GoogleNativeAdListener extends AdListener {

  public final Activity activity;
  public final LinearLayout layout;
  public final int layoutType;
  public final String networkKey;

  public GoogleNativeAdListener(Activity activity, LinearLayout layout, int layoutType,
      String networkKey) {
    this.activity = activity;
    this.layout = layout;
    this.layoutType = layoutType;
    this.networkKey = networkKey;
  }

  @Override public void onAdFailedToLoad(LoadAdError adError) {
    super.onAdFailedToLoad(adError);
    AdManager.log("LoadNativeAd",
        TextBuilder.of("loadGoogleNative - failed ").append(adError.getMessage()).toString());
    // Only failures are handled here; loads that succeed are left to the base class.
    FallbackNativeLoader.fallback(activity, layout, layoutType, networkKey);
  }
}
