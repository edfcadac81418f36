/*
 * Stand-in for the mediation host's AdRequest: the placement the host asks for.
 */
package app.ads.mediation.core.api.request;

public class AdRequest {

    public final String placementId;

    public AdRequest(String placementId) {
        this.placementId = placementId;
    }
}
