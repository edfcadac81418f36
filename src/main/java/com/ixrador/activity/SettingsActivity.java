/*
 * Settings page with one ad slot at state 0 and rows for sharing, rating, more apps, privacy
 * policy, update and about. The rate and update rows pass this package name to
 * AppUtils.openAppPage. The update row first compares adConfig.appVersionCode with the installed
 * code from AdManager.getVersionCode. About opens through startWithAd, while privacy policy starts
 * directly.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixrador.adsdata.activity.PrivacyPolicyActivity;
import com.ixrador.micannouncement.microphone.R;

import base.common.util.helpers.AppUtils;

import app.core.ads.manager.AdManager;

import ui.listeners.ConnectionCheckActivity;

public class SettingsActivity extends ConnectionCheckActivity {

    @Override
    public void onBackPressed() {
        // When a back ad is due, an untargeted ON_BACK Intent goes to startWithAd; otherwise the
        // screen finishes.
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
        setContentView(R.layout.activity_setting);

        // A missing config takes the fallback branch, as does any nativeShowValue other than 1.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(SettingsActivity.this, findViewById(R.id.native_ads_contain), 0, false);
        } else {
            AdManager.loadNativeAdFallback(SettingsActivity.this, findViewById(R.id.native_ads_contain), 0, false);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon reuses onBackPressed, so both back paths share the back-ad check.
                onBackPressed();
            }
        });


        findViewById(R.id.LyShareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareApp(SettingsActivity.this);
            }
        });
        findViewById(R.id.LyRateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate and Update both call openAppPage with this app's package name.
                AppUtils.openAppPage(SettingsActivity.this, SettingsActivity.this.getPackageName());
            }
        });

        findViewById(R.id.LyMoreApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openMoreApps(SettingsActivity.this);
            }
        });

        findViewById(R.id.LyPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, PrivacyPolicyActivity.class));
            }
        });

        findViewById(R.id.LyUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no config the tap does nothing: no store page opens and no toast appears.
                if (AdManager.adConfig != null) {
                    int currentVersion = AdManager.getVersionCode(SettingsActivity.this);
                    // Only a appVersionCode strictly above the installed version code leads to openAppPage.
                    // An equal value, e.g. 12 against 12, shows the toast instead.
                    if (AdManager.adConfig.appVersionCode > currentVersion) {
                        AppUtils.openAppPage(SettingsActivity.this, SettingsActivity.this.getPackageName());
                    } else {
                        Toast.makeText(SettingsActivity.this, "You have already updated version enjoy it", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        findViewById(R.id.LyAboutUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
                // About goes through startWithAd, unlike the privacy policy row above.
                AdManager.startWithAd(SettingsActivity.this, intent);
            }
        });
    }
}
