/*
 * Click handler holding a dialog and a SplashActivity: each click first dismisses the dialog, then
 * passes the activity to AdManager.openNextScreen, so the dismiss call always comes before the
 * next screen is requested.
 */
package app.core.ads.manager;

import android.app.Dialog;
import android.view.View;

import com.ixrador.adsdata.activity.SplashActivity;

/**
 * The update dialog's Not now button: closes the dialog and goes on to the next screen.
 */
public class NotNowClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final SplashActivity activity;

    public NotNowClickListener(Dialog dialog, SplashActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AdManager.openNextScreen(activity);
    }
}
