/*
 * Click handler that stores RATE_NOT_NOW as true through PrefsHelper, using the second activity as
 * context. It then dismisses the dialog and asks MainActivity to show its exit dialog. Dismissing
 * first means the exit dialog does not open on top of this one.
 */
package ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ixrador.activity.MainActivity;

import app.util.prefs.shared.PrefsHelper;

public class RateNotNowClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final Activity activity;
    public final Dialog dialog;

    public RateNotNowClickListener(MainActivity mainActivity, Activity activity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PrefsHelper.putBoolean(activity, "RATE_NOT_NOW", true);
        dialog.dismiss();
        mainActivity.showExitDialog();
    }
}
