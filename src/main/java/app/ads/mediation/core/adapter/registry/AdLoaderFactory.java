/*
 * Creates a fresh AdEntry for a request's placement and registers it.
 */
package app.ads.mediation.core.adapter.registry;

import app.ads.mediation.core.api.request.AdRequest;

/**
 * Makes the entry of a placement the first time it is loaded, and keeps it in the registry.
 */
public class AdLoaderFactory {

    public final AdRegistry registry;

    public AdLoaderFactory(AdRegistry registry) {
        this.registry = registry;
    }

    public AdEntry create(AdRequest request) {
        AdEntry entry = new AdEntry(request.placementId);
        // put replaces any earlier entry under the same placementId, so it is called only for a
        // task that has no entry.
        registry.entries.put(request.placementId, entry);
        return entry;
    }
}
