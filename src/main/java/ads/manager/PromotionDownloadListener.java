/*
 * Click listener that dismisses the dialog, then passes the promoted entry's app_id to
 * AppUtils.openAppPage.
 */
package ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

import base.common.util.helpers.AppUtils;

/**
 * Download on the promotion dialog: closes it and opens the promoted app's store page.
 */
public class PromotionDownloadListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;
    public final JSONObject app;

    public PromotionDownloadListener(Dialog dialog, Activity activity, JSONObject app) {
        this.dialog = dialog;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // optString gives an empty string rather than null when app_id is absent.
        AppUtils.openAppPage(activity, app.optString("app_id"));
    }
}
