/*
 * Shows a placement's loaded interstitial over an activity at most once and relays the full-screen
 * events to the callback. The ad is read from the entry when run executes, not at construction, so
 * a load that finishes in between is still used.
 */
package app.ads.mediation.core.adapter.task;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.ads.mediation.core.adapter.registry.AdEntry;
import app.ads.mediation.core.api.AdSettings;
import app.ads.mediation.core.api.AdShowCallback;
import app.ads.mediation.core.api.request.AdRequest;

/**
 * Shows the placement's loaded interstitial once and reports shown and closed; an unknown or
 * unloaded placement, or a context that is no activity, reports a failure.
 */
public class ShowTask implements Runnable {

    public final Context context;
    public final AdEntry entry;
    public final AdRequest request;
    public final AdSettings settings;
    public final AdShowCallback callback;

    public ShowTask(Context context, AdEntry entry, AdRequest request, AdSettings settings, AdShowCallback callback) {
        this.context = context;
        this.entry = entry;
        this.request = request;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null entry and an entry without an ad take the same failure path.
        final AdManagerInterstitialAd ad = entry == null ? null : entry.ad;
        if (ad == null) {
            callback.onAdShowFailed(request, "No ad loaded for placement " + request.placementId);
            return;
        }
        // This check comes before the ad is cleared, so a refused show leaves the ad in place for
        // a later try.
        if (!(context instanceof Activity)) {
            callback.onAdShowFailed(request, "An ad shows only over an activity");
            return;
        }
        // A shown interstitial is spent: the placement needs a new load.
        entry.ad = null;
        // Because the ad was cleared before showing, a second ShowTask that runs meanwhile fails
        // with no ad loaded instead of showing the same ad again. Later failures arrive through
        // onAdFailedToShowFullScreenContent with the entry already empty.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShown(request);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onAdShowFailed(request, adError.getMessage());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdClosed(request);
            }
        });
        // The cast holds because of the instanceof check above.
        ad.show((Activity) context);
    }
}
