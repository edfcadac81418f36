/*
 * Stand-in for Google Mobile Ads' NativeAdView: a plain frame around the views of a native ad.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        // Only stored in this stub; the real view also tracks clicks and impressions on its asset
        // views.
        nativeAd = ad;
    }
}
