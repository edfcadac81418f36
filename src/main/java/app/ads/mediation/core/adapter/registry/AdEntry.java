/*
 * Holder of one placement's loaded interstitial, stored in AdRegistry under placementId.
 */
package app.ads.mediation.core.adapter.registry;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

/**
 * One placement of the adapter: the ad loaded for it, null until a load fills it.
 */
public class AdEntry {

    public final String placementId;
    /**
     * volatile, so a value set by LoadTask's callback or cleared by ShowTask is seen by the next
     * thread that reads it.
     */
    public volatile AdManagerInterstitialAd ad;

    public AdEntry(String placementId) {
        this.placementId = placementId;
    }
}
