/*
 * Runnable that makes sure a load task has a registry entry, then runs it.
 */
package app.ads.adapter;

import app.ads.mediation.core.adapter.registry.AdLoaderFactory;
import app.ads.mediation.core.adapter.task.LoadTask;
import app.ads.mediation.core.api.request.AdRequest;

/**
 * Runs a load for the adapter: a placement seen for the first time gets its entry from the
 * adapter's factory first.
 */
public class LoadRunner implements Runnable {

    public final BidLoaderAdapter adapter;
    public final LoadTask task;
    public final AdRequest request;

    public LoadRunner(BidLoaderAdapter adapter, LoadTask task, AdRequest request) {
        this.adapter = adapter;
        this.task = task;
        this.request = request;
    }

    @Override
    public void run() {
        // A task with no entry gets one from the adapter's factory, which also records it in the
        // registry by placementId. A task that already has one keeps it. The cast needs
        // loaderFactory to be an AdLoaderFactory.
        if (task.entry == null) {
            task.entry = ((AdLoaderFactory) adapter.loaderFactory).create(request);
        }
        task.run();
    }
}
