/*
 * Ad adapter that keeps a registry of entries keyed by placement id and turns load and show
 * requests into tasks. Each call looks up the request's entry and wraps it with the context,
 * settings and callback in a LoadTask or ShowTask. It then hands a runner for that task to
 * TaskRunner, and results come back through the callback.
 */
package app.ads.adapter;

import android.content.Context;

import app.ads.mediation.core.api.AdLoadCallback;
import app.ads.mediation.core.api.AdLoader;
import app.ads.mediation.core.api.AdShowCallback;
import app.ads.mediation.core.api.AdAdapterBase;
import app.ads.mediation.core.api.AdSettings;
import app.ads.mediation.core.api.request.AdRequest;
import app.ads.mediation.core.adapter.registry.AdEntry;
import app.ads.mediation.core.adapter.registry.AdLoaderFactory;
import app.ads.mediation.core.adapter.registry.AdRegistry;
import app.ads.mediation.core.adapter.task.LoadTask;
import app.ads.mediation.core.adapter.task.ShowTask;
import app.support.core.util.TaskRunner;

public class BidLoaderAdapter extends AdAdapterBase implements AdLoader {

    /**
     * Public and passed to the loader factory, so the factory and both request methods work on the
     * same registry instance.
     */
    public AdRegistry registry;

    public BidLoaderAdapter(AdSettings settings) {
        super(settings);
        // Must be assigned before the factory line, which receives this.registry; in reverse order
        // the factory would be given null.
        registry = new AdRegistry();
        // 初始化 Loader 工厂
        loaderFactory = new AdLoaderFactory(this.registry);
    }

    @Override
    public void load(final Context context, final AdRequest request, final AdLoadCallback callback) {
        final AdEntry entry = registry.entries.get(request.placementId);
        final LoadTask task = new LoadTask(context, entry, request, settings, callback);

        TaskRunner.run(new LoadRunner(this, task, request));
    }

    @Override
    public void show(final Context context, final AdRequest request, final AdShowCallback callback) {
        final AdEntry entry = registry.entries.get(request.placementId);
        final ShowTask task = new ShowTask(context, entry, request, settings, callback);
        TaskRunner.run(new ShowRunner(this, task, request));
    }

}
