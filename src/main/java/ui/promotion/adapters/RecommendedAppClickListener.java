/*
 * Row click handler for RecommendedAppsAdapter that opens the app page for the bound row's app_id
 * through AppUtils, with the adapter's activity as context.
 */
package ui.promotion.adapters;

import android.view.View;

import org.json.JSONObject;

import base.common.util.helpers.AppUtils;

public class RecommendedAppClickListener implements View.OnClickListener {

    public final RecommendedAppsAdapter adapter;
    public final JSONObject app;

    public RecommendedAppClickListener(RecommendedAppsAdapter recommendedAppsAdapter, JSONObject app) {
        this.adapter = recommendedAppsAdapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openAppPage(adapter.activity, app.optString("app_id"));
    }
}
