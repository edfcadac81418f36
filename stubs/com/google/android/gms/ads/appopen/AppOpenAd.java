/*
 * Stand-in for Google Mobile Ads' AppOpenAd: a load with a blank unit id fails through the load
 * callback, any other is filled; show() reports shown, then dismissed. Callbacks come on the main
 * looper. Nothing is fetched or drawn.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }

    private FullScreenContentCallback callback;

    public static void load(Context context, final String adUnitId, AdRequest request, final AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.trim().length() == 0) {
                    loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
                } else {
                    loadCallback.onAdLoaded(new AppOpenAd());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    // No onAdImpression is sent and dismissal follows at once here; Google's app
                    // open ad reports an impression and is dismissed only when closed.
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
