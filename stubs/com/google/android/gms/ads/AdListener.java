/*
 * Stand-in for Google Mobile Ads' AdListener: what an ad loader reports besides the loaded ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only the failure callback exists in this stub; Google's AdListener also has onAdLoaded,
     * onAdClicked and others.
     */
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
