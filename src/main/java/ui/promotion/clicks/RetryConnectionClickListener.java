/*
 * Retry handler for the splash screen's connection dialog. With a network, it closes the dialog
 * and starts a new FetchConfigTask; without one it only shows a toast.
 */
package ui.promotion.clicks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.ixrador.adsdata.activity.SplashActivity;

import app.core.ads.manager.AdManager;

public class RetryConnectionClickListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final Dialog dialog;

    public RetryConnectionClickListener(SplashActivity splashActivity, Dialog dialog) {
        this.activity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.isNetworkAvailable(activity)) {
            dialog.dismiss();
            // FetchConfigTask is an inner class, so it is created through the splash activity
            // instance and given an empty argument array.
            activity.new FetchConfigTask().execute(new String[0]);
            return;
        }
        Toast.makeText(activity, "Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
    }

}
