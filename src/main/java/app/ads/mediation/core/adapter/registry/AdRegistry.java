/*
 * Shared map from placementId to AdEntry.
 */
package app.ads.mediation.core.adapter.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The adapter's placements, by placementId.
 */
public class AdRegistry {

    /**
     * ConcurrentHashMap needs no locking for concurrent puts, and it throws on a null key.
     */
    public final Map<String, AdEntry> entries = new ConcurrentHashMap<String, AdEntry>();
}
