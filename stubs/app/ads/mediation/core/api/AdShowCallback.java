/*
 * Stand-in for the mediation host's AdShowCallback: how a show went.
 */
package app.ads.mediation.core.api;

import app.ads.mediation.core.api.request.AdRequest;

public interface AdShowCallback {

    void onAdShown(AdRequest request);

    void onAdClosed(AdRequest request);

    void onAdShowFailed(AdRequest request, String error);
}
