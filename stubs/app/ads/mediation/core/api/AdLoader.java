/*
 * Stand-in for the mediation host's AdLoader: what the host calls to load and show a placement.
 */
package app.ads.mediation.core.api;

import android.content.Context;

import app.ads.mediation.core.api.request.AdRequest;

public interface AdLoader {

    void load(Context context, AdRequest request, AdLoadCallback callback);

    void show(Context context, AdRequest request, AdShowCallback callback);
}
