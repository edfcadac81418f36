/*
 * First of three tip screens: it loads two ad slots whose loader depends on showTipsScreen and
 * nativeShowValue, and its next button opens Tips2Activity through AdManager.startWithAd. It
 * publishes itself in a static field so Tips3Activity can finish it later. Back shows an exit
 * bottom sheet with its own ad slot, instead of the back-ad path the other tip screens use.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrador.micannouncement.microphone.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

public class Tips1Activity extends ConnectionCheckActivity {

    /**
     * Set in onCreate; Tips3Activity reads it to close this screen when the tips end.
     */
    public static Tips1Activity tips1Instance = null;

    @Override
    public void onBackPressed() {
        // A new dialog is built, and a fresh native ad requested, on every back press.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_exit_app);

        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, dialog.findViewById(R.id.native_ads_contain), 0, false);
        } else {
            AdManager.loadNativeAdFallback(this, dialog.findViewById(R.id.native_ads_contain), 0, false);
        }

        dialog.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit dismisses the sheet and then closes this screen; Cancel below only
                // dismisses it and stays here.
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips1);
        tips1Instance = this;
        // With showTipsScreen at 1, the usual native-or-fallback choice applies. A null adConfig
        // counts as off in both checks.
        if (AdManager.adConfig != null && AdManager.adConfig.showTipsScreen == 1) {
            if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
                AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain), 0, false);
                AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain1), 2, true);
            } else {
                AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain), 0, false);
                AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain1), 2, true);
            }
        } else {
            // In this branch both slots first get the fallback loader; if nativeShowValue is 1,
            // the first slot then also gets loadNativeAd, so it receives two load calls while the
            // second slot stays on the fallback.
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain1), 2, true);
            if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
                AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain), 0, false);
            }
        }

        findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Tips1Activity.this, Tips2Activity.class);
                AdManager.startWithAd(Tips1Activity.this, intent);
            }
        });
    }
}
