/*
 * Chooses the next screen when the start control is tapped and launches it through
 * AdManager.startWithAd. On API 23 and above, a missing RECORD_AUDIO grant sends the user to
 * PermissionActivity. Otherwise AdManager.adConfig decides between the tips screen and
 * MainActivity. Each path marks its intent with FINISH_SCREEN before launching it.
 */
package ui.promotion.clicks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.ixrador.activity.MainActivity;
import com.ixrador.activity.PermissionActivity;
import com.ixrador.activity.Tips1Activity;
import com.ixrador.adsdata.activity.AppsPromotionActivity;

import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;

public class StartClickListener implements View.OnClickListener {

    public final AppsPromotionActivity activity;

    public StartClickListener(AppsPromotionActivity appsPromotionActivity) {
        this.activity = appsPromotionActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Runtime permission checks exist only from Android 6.0 (M), so older versions skip
        // straight to the screen choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                AdConfig config = AdManager.adConfig;
                // A missing config, or any showTipsScreen other than 0, shows the tips screen first.
                // Only 0 goes straight to the main screen.
                if (config == null || config.showTipsScreen != 0) {
                    intent = new Intent(activity, Tips1Activity.class);
                } else {
                    intent = new Intent(activity, MainActivity.class);
                }
            } else {
                intent = new Intent(activity, PermissionActivity.class);
            }
        } else {
            AdConfig config = AdManager.adConfig;
            // Same choice as the branch above: a null config or a showTipsScreen of, for example,
            // 1 yields Tips1Activity.
            if (config == null || config.showTipsScreen != 0) {
                intent = new Intent(activity, Tips1Activity.class);
            } else {
                intent = new Intent(activity, MainActivity.class);
            }
        }
        // Set on every branch's intent, so the launched screen gets the extra whichever way it was
        // chosen.
        intent.putExtra("FINISH_SCREEN", true);
        AdManager.startWithAd(activity, intent);
    }
}
