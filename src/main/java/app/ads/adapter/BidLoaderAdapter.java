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

/**
 * Looks up a placement's registry entry and hands load and show work to TaskRunner; one registry
 * per adapter instance.
 */
public class BidLoaderAdapter extends AdAdapterBase implements AdLoader {

    public AdRegistry store;

    public BidLoaderAdapter(AdSettings settings) {
        super(settings);
        // The registry must exist before the factory is built, because the factory is given this
        // same instance.
        store = new AdRegistry();
        // 初始化 Loader 工厂
        loaderFactory = new AdLoaderFactory(this.store);
    }

    @Override
    public void load(final Context activity, final AdRequest adInfo, final AdLoadCallback callback) {
        // The entry is taken by placementId and passed on as found, unchecked here.
        final AdEntry ad = store.entries.get(adInfo.placementId);
        final LoadTask task = new LoadTask(activity, ad, adInfo, settings, callback);

        TaskRunner.run(new LoadRunner(this, task, adInfo));
    }

    @Override
    public void show(final Context activity, final AdRequest adInfo, final AdShowCallback callback) {
        final AdEntry ad = store.entries.get(adInfo.placementId);
        final ShowTask task = new ShowTask(activity, ad, adInfo, settings, callback);
        TaskRunner.run(new ShowRunner(this, task, adInfo));
    }

}
