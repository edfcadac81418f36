/*
 * Builds a promotion screen that loads a native ad into the native ad container and shows the
 * config's recommended apps in a grid. It reads the static AdManager.adConfig, so the grid and the
 * preload both depend on a config having been set before this activity opens. The get-started view
 * hands control to StartClickListener.
 */
package com.ixrador.adsdata.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrador.micannouncement.microphone.R;

import ui.promotion.adapters.AppsPromotionAdapter;
import ui.promotion.clicks.StartClickListener;
import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

public class AppsPromotionActivity extends ConnectionCheckActivity {

    /**
     * Placement index passed with both native ad requests on this screen.
     */
    public static final int adPlacement = 0;

    public RecyclerView appsRecyclerView;

    public AppsPromotionAdapter appsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_promotion);

        AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), adPlacement, false);
        // A second native ad is preloaded only when the server sent native_preload as 1. A null
        // config, or any other value, skips the preload.
        if (AdManager.adConfig != null && AdManager.adConfig.nativePreload == 1) {
            AdManager.preloadNativeAd(this, findViewById(R.id.native_ads_contain), adPlacement, false);
        }

        appsRecyclerView = findViewById(R.id.rv_apps_promotion);

        appsRecyclerView.setHasFixedSize(true);
        // Three columns, scrolling vertically, in normal order rather than reversed.
        appsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        appsAdapter = new AppsPromotionAdapter(this);
        appsRecyclerView.setAdapter(appsAdapter);
        // parseAdsResponse sets recommendedApps only when the server sent a non-empty array. With
        // no config the grid stays empty.
        appsAdapter.apps = AdManager.adConfig != null ? AdManager.adConfig.recommendedApps : null;
        findViewById(R.id.tv_get_started).setOnClickListener(new StartClickListener(this));

    }
}
