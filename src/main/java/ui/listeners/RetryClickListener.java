/*
 * Try-again handler for the dialog that ConnectionCheckActivity shows. If AdManager now reports a
 * network, the dialog closes. If not, a short toast asks the user to check the connection and the
 * dialog stays open.
 */
package ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.core.ads.manager.AdManager;

public class RetryClickListener implements View.OnClickListener {

    public final ConnectionCheckActivity activity;
    public final Dialog dialog;

    public RetryClickListener(ConnectionCheckActivity connectionCheckActivity, Dialog dialog) {
        this.activity = connectionCheckActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.isNetworkAvailable(activity)) {
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
        }
    }
}
