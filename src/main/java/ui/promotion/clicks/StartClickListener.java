package ui.promotion.clicks;

import android.Manifest;
import android.app.Activity;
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
        Activity activity2 = activity;
        Intent intent;
        // Runtime permission checks exist only from API 23. Below that, RECORD_AUDIO is granted at
        // install, so only the tips choice remains.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity2.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                AdConfig config = AdManager.adConfig;
                // A missing config, or any showTipsScreen other than 0, shows the tips screen first.
                // Only 0 goes straight to the main screen.
                if (config == null || config.showTipsScreen != 0) {
                    intent = new Intent(activity2, Tips1Activity.class);
                } else {
                    intent = new Intent(activity2, MainActivity.class);
                }
            } else {
                intent = new Intent(activity2, PermissionActivity.class);
            }
        } else {
            AdConfig config2 = AdManager.adConfig;
            if (config2 == null || config2.showTipsScreen != 0) {
                intent = new Intent(activity2, Tips1Activity.class);
            } else {
                intent = new Intent(activity2, MainActivity.class);
            }
        }
        // Added on every path, whichever screen was chosen.
        intent.putExtra("FINISH_SCREEN", true);
        AdManager.startWithAd(activity, intent);
    }
}
