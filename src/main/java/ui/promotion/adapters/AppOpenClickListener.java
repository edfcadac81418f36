/*
 * Row click handler for AppsPromotionAdapter that opens the app page for the row's app_id, with
 * the adapter's activity as context. The JSON object is captured when the row is bound.
 */
package ui.promotion.adapters;

import android.view.View;

import org.json.JSONObject;

import base.common.util.helpers.AppUtils;

public class AppOpenClickListener implements View.OnClickListener {

    public final AppsPromotionAdapter adapter;
    public final JSONObject app;

    public AppOpenClickListener(AppsPromotionAdapter appsPromotionAdapter, JSONObject app) {
        this.adapter = appsPromotionAdapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openAppPage(adapter.activity, app.optString("app_id"));
    }
}
