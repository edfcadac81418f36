package com.ixrador.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

/**
 * Screen that shows the installed app version. Leaving it may first go through a back ad.
 */
public class AboutUsActivity extends ConnectionCheckActivity {

    public TextView versionView;

    @Override
    public void onBackPressed() {
        // When a back ad is due, the activity is not finished here. The intent carries
        // ON_BACK=true and no target class, and leaving is left to startWithAd.
        if (AdManager.shouldShowBackAd(this)) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.startWithAd(this, intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aboutus);

        // Only nativeShowValue 1 uses the regular native ad. A null config or any other mode uses the
        // fallback ad.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
        }

        versionView = (TextView) findViewById(R.id.tvVSName);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersionString = "";
            // With no package info the version view is cleared to empty text.
            if (pInfo != null) {
                appVersionString = pInfo.versionName;
            }
            versionView.setText(appVersionString);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

}
