/*
 * Stand-in for Google Mobile Ads' NativeAd: the plain texts of a loaded native ad.
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {

    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        // Fixed texts here; the real getters return the loaded ad's assets.
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
