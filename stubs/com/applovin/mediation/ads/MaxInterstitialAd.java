/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd. A load with a blank ad unit id fails through
 * onAdLoadFailed; any other is filled. showAd() reports displayed, then hidden, or a display
 * failure when no ad is ready. Every callback is posted on the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;
    private final MaxAd ad = new MaxAd() {
        @Override
        public String getAdUnitId() {
            return adUnitId;
        }
    };

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.trim().isEmpty()) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "No fill"));
                } else {
                    ready = true;
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        final boolean shown = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    // Hidden follows displayed at once in this stub; with AppLovin MAX, onAdHidden
                    // comes only when the user closes the ad.
                    listener.onAdDisplayed(ad);
                    listener.onAdHidden(ad);
                } else {
                    listener.onAdDisplayFailed(ad, new MaxError(-23, "Ad not ready"));
                }
            }
        });
    }
}
