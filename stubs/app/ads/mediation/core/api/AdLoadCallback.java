/*
 * Stand-in for the mediation host's AdLoadCallback: how a load ended.
 */
package app.ads.mediation.core.api;

import app.ads.mediation.core.api.request.AdRequest;

public interface AdLoadCallback {

    void onAdLoaded(AdRequest request);

    void onAdLoadFailed(AdRequest request, String error);
}
