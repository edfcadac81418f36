/*
 * Stand-in for the mediation host's AdAdapterBase: an adapter keeps the host's settings and the
 * factory that makes its placements' entries.
 */
package app.ads.mediation.core.api;

public abstract class AdAdapterBase {

    public final AdSettings settings;
    public Object loaderFactory;

    public AdAdapterBase(AdSettings settings) {
        this.settings = settings;
    }
}
