/*
 * Loads an Ad Manager interstitial for one placement, stores it on the task's entry and reports
 * the outcome to the callback. entry is not final because LoadRunner fills it in for a new
 * placement, so run needs the entry set first.
 */
package app.ads.mediation.core.adapter.task;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import app.ads.mediation.core.adapter.registry.AdEntry;
import app.ads.mediation.core.api.AdLoadCallback;
import app.ads.mediation.core.api.AdSettings;
import app.ads.mediation.core.api.request.AdRequest;

/**
 * Loads the placement's interstitial into its entry and reports loaded or failed.
 */
public class LoadTask implements Runnable {

    public final Context context;
    public AdEntry entry;
    public final AdRequest request;
    public final AdSettings settings;
    public final AdLoadCallback callback;

    public LoadTask(Context context, AdEntry entry, AdRequest request, AdSettings settings, AdLoadCallback callback) {
        this.context = context;
        this.entry = entry;
        this.request = request;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The placementId is used directly as the ad unit id, with a plain request built without
        // extras.
        AdManagerInterstitialAd.load(context, request.placementId, new AdManagerAdRequest.Builder().build(),
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        // The ad is stored before the callback fires, so a show started from
                        // onAdLoaded finds it.
                        entry.ad = ad;
                        callback.onAdLoaded(request);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Only the error message is passed on, and the entry keeps whatever ad it
                        // held before.
                        callback.onAdLoadFailed(request, error.getMessage());
                    }
                });
    }
}
