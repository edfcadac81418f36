/*
 * Click handler that on every click calls AppUtils.openAppPage with the held SplashActivity and
 * that activity's own package name, so the page requested always matches the running app.
 */
package app.core.ads.manager;

import android.view.View;

import com.ixrador.adsdata.activity.SplashActivity;

import base.common.util.helpers.AppUtils;

/**
 * The update dialog's Update button: opens this app's store page.
 */
public class UpdateClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public UpdateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openAppPage(activity, activity.getPackageName());
    }
}
