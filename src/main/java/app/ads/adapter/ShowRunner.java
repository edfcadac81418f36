/*
 * Runnable that runs a ShowTask as it is. Unlike LoadRunner it creates no entry, and ShowTask
 * reports a null entry as a failure.
 */
package app.ads.adapter;

import app.ads.mediation.core.adapter.task.ShowTask;
import app.ads.mediation.core.api.request.AdRequest;

/**
 * Runs a show for the adapter.
 */
public class ShowRunner implements Runnable {

    public final BidLoaderAdapter adapter;
    public final ShowTask task;
    public final AdRequest request;

    public ShowRunner(BidLoaderAdapter adapter, ShowTask task, AdRequest request) {
        this.adapter = adapter;
        this.task = task;
        this.request = request;
    }

    @Override
    public void run() {
        task.run();
    }
}
