/*
 * Opening screen with two ad slots and a get-start icon that opens MainActivity through
 * AdManager.startWithAd with FINISH_SCREEN set. Its rate, share, more-apps and privacy rows match
 * those in SettingsActivity. A back press shows the same bottom-sheet exit dialog that
 * MainActivity uses, with no rate prompt and no back-ad check.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrador.adsdata.activity.PrivacyPolicyActivity;
import com.ixrador.micannouncement.microphone.R;

import base.common.util.helpers.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.core.ads.manager.AdManager;

import ui.listeners.ConnectionCheckActivity;

public class StartActivity extends ConnectionCheckActivity {

    @Override
    public void onBackPressed() {
        // Back never finishes directly: the screen ends only from the dialog's exit button, which
        // dismisses the dialog before calling finish.
        final BottomSheetDialog exitDialog = new BottomSheetDialog(StartActivity.this);
        exitDialog.setContentView(R.layout.dialog_exit_app);

        // The exit dialog carries its own ad slot with state 0, and its ad kind follows
        // nativeShowValue like the page.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(StartActivity.this, exitDialog.findViewById(R.id.native_ads_contain), 0, false);
        } else {
            AdManager.loadNativeAdFallback(StartActivity.this, exitDialog.findViewById(R.id.native_ads_contain), 0, false);
        }

        exitDialog.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog and leaves this screen open.
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The first slot uses state 0 and false, the second state 2 and true. Both follow
        // nativeShowValue the same way.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(StartActivity.this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(StartActivity.this, findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(StartActivity.this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(StartActivity.this, findViewById(R.id.native_ads_contain1), 2, true);
        }

        findViewById(R.id.iv_get_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                // The intent carries FINISH_SCREEN, as PermissionActivity's intent to MainActivity
                // does.
                intent.putExtra("FINISH_SCREEN", true);
                AdManager.startWithAd(StartActivity.this, intent);
            }
        });

        findViewById(R.id.ll_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate calls openAppPage with this package name, as SettingsActivity does.
                AppUtils.openAppPage(StartActivity.this, StartActivity.this.getPackageName());
            }
        });
        findViewById(R.id.ll_share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareApp(StartActivity.this);
            }
        });
        findViewById(R.id.ll_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openMoreApps(StartActivity.this);
            }
        });
        findViewById(R.id.ll_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Privacy policy opens with startActivity and has no startWithAd step.
                Intent intent = new Intent(StartActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
    }
}
