/*
 * Click handler that dismisses the dialog, stores RATE_US as true through PrefsHelper, and then
 * opens an app page through AppUtils.
 */
package ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixrador.activity.MainActivity;

import base.common.util.helpers.AppUtils;
import app.util.prefs.shared.PrefsHelper;

public class RateUsClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public RateUsClickListener(MainActivity mainActivity, Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        PrefsHelper.putBoolean(this.activity, "RATE_US", true);
        // Passing getPackageName() points the page at this running app itself, whereas the
        // promotion adapters pass an app_id read from JSON.
        AppUtils.openAppPage(this.activity, this.activity.getPackageName());
    }
}
