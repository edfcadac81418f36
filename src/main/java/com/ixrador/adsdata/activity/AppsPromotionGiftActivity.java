/*
 * Shows two grids of promoted apps, each with its own adapter. One is fed from the config's
 * recommended list and the other from its top-rated list. Both lists come from the static
 * AdManager.adConfig that the splash screen fills, and the back icon is handled by
 * BackClickListener.
 */
package com.ixrador.adsdata.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrador.micannouncement.microphone.R;

import ui.promotion.adapters.RecommendedAppsAdapter;
import ui.promotion.adapters.TopRatedAppsAdapter;
import ui.promotion.clicks.BackClickListener;
import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

public class AppsPromotionGiftActivity extends ConnectionCheckActivity {

    public RecyclerView recommendedRecyclerView;
    public RecyclerView topRatedRecyclerView;

    public RecommendedAppsAdapter recommendedAdapter;
    public TopRatedAppsAdapter topRatedAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_apps_ads);
        recommendedRecyclerView = findViewById(R.id.rv_recommended_apps);
        topRatedRecyclerView = findViewById(R.id.rv_top_rated_apps);
        // setHasFixedSize tells RecyclerView that changes to the adapter's items do not change the
        // view's own size, so it can skip a full relayout of its parent.
        recommendedRecyclerView.setHasFixedSize(true);
        // Three columns, vertical, not reversed. The top-rated grid below uses the same layout.
        recommendedRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recommendedAdapter = new RecommendedAppsAdapter(this);
        recommendedRecyclerView.setAdapter(recommendedAdapter);
        // Each list is assigned from the config only when the response held a non-empty array
        // under that name; otherwise the field keeps the AdConfig default. With no config both
        // grids stay empty.
        recommendedAdapter.apps = AdManager.adConfig != null ? AdManager.adConfig.recommendedApps : null;

        topRatedRecyclerView.setHasFixedSize(true);
        topRatedRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        topRatedAdapter = new TopRatedAppsAdapter(this);
        topRatedRecyclerView.setAdapter(topRatedAdapter);
        topRatedAdapter.apps = AdManager.adConfig != null ? AdManager.adConfig.topRatedApps : null;

        // The listener receives this activity, so the back action can act on the screen that
        // created it.
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
    }
}
