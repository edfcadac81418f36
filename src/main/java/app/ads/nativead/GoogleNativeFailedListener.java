/*
 * Logs a failed Google native ad load with its error message under the "NativeAdFailed" tag and
 * does nothing else, so no fallback load is started.
 */
package app.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.core.ads.manager.AdManager;
import app.util.TextBuilder;

public final class GoogleNativeFailedListener extends AdListener {
  @Override public void onAdFailedToLoad(LoadAdError adError) {
    super.onAdFailedToLoad(adError);
    AdManager.log("NativeAdFailed",
        TextBuilder.of("loadGoogleNativeFailed - failed ").append(adError.getMessage()).toString());
  }
}
