/*
 * Stand-in for AppLovin MAX's MaxNativeAdLoader: loads one templated native ad view of an ad unit.
 * A blank ad unit id fails through onNativeAdLoadFailed; any other is filled. Callbacks are posted
 * on the main looper.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        listener = nativeAdListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxError(-5001, "Invalid ad unit id"));
                    return;
                }
                // Every non-blank id is filled at once with a placeholder view in this stub; the
                // real loader fetches an ad and can report no fill.
                listener.onNativeAdLoaded(new MaxNativeAdView(adUnitId, context), new MaxAd() {
                    @Override
                    public String getAdUnitId() {
                        return adUnitId;
                    }
                });
            }
        });
    }
}
