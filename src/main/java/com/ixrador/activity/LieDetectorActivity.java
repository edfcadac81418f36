/*
 * Menu screen with no fields. onCreate fills two ad containers, then wires one back image and
 * three forward views, to the contest-name, funny-sound and how-to-play screens.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrador.micannouncement.microphone.R;
import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;
import ui.listeners.ConnectionCheckActivity;

/**
 * Menu screen. Forward taps open an explicit target through AdManager.startWithAd. Back sends a
 * targetless intent marked ON_BACK instead.
 */
public class LieDetectorActivity extends ConnectionCheckActivity {

    @Override
    public void onBackPressed() {
        // With no back ad due the screen finishes at once; when one is due, finish is not called
        // here.
        if (AdManager.shouldShowBackAd(LieDetectorActivity.this)) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.startWithAd(LieDetectorActivity.this, intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lie_detector);
        AdConfig config = AdManager.adConfig;
        // A missing config or any nativeShowValue other than 1 takes the fallback loaders; both
        // branches pass the same containers, integers and flags.
        if (config != null && config.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }
        // Each forward listener builds a fresh explicit intent per tap and does not finish this
        // activity itself.
        findViewById(R.id.ivStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LieDetectorActivity.this, ContestNameActivity.class);
                AdManager.startWithAd(LieDetectorActivity.this, intent);
            }
        });
        // Shares onBackPressed with the system back key, so both apply the same ad check.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LieDetectorActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.ivFunnySound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LieDetectorActivity.this, FunnySoundMainActivity.class);
                AdManager.startWithAd(LieDetectorActivity.this, intent);
            }
        });
        // The how-to-play row opens TruthOrLieGuideActivity.
        findViewById(R.id.llHowtoPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LieDetectorActivity.this, TruthOrLieGuideActivity.class);
                AdManager.startWithAd(LieDetectorActivity.this, intent);
            }
        });
    }
}
