package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrador.micannouncement.microphone.R;
import lib.shared.ads.manager.AdManager;
import lib.shared.ads.model.AdConfig;
import ui.listeners.ConnectionCheckActivity;

/**
 * Menu screen. Forward taps open an explicit target through AdManager.openWithAd. Back sends a
 * targetless intent marked ON_BACK instead.
 */
public class LieDetectorActivity extends ConnectionCheckActivity {

    @Override
    public void onBackPressed() {
        // finish() runs only when no interstitial is due; the ad path does not finish here.
        if (AdManager.shouldShowInterstitial(LieDetectorActivity.this)) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.openWithAd(LieDetectorActivity.this, intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lie_detector);
        AdConfig config = AdManager.config;
        // A missing config counts as non-native and shows banners.
        if (config != null && config.adType == 1) {
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.showBannerAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.showBannerAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }
        // The start button opens ContestNameActivity.
        findViewById(R.id.ivStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LieDetectorActivity.this, ContestNameActivity.class);
                AdManager.openWithAd(LieDetectorActivity.this, intent);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the system back path, including the ad check.
                LieDetectorActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.ivFunnySound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LieDetectorActivity.this, FunnySoundMainActivity.class);
                AdManager.openWithAd(LieDetectorActivity.this, intent);
            }
        });
        findViewById(R.id.llHowtoPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LieDetectorActivity.this, TruthOrLieGuideActivity.class);
                AdManager.openWithAd(LieDetectorActivity.this, intent);
            }
        });
    }
}
