/*
 * Shows the truth-or-lie instructions with two native ad slots; both the system back key and the
 * on-screen back icon go through the shared back-ad check.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

public class TruthOrLieGuideActivity extends ConnectionCheckActivity {

    @Override
    public void onBackPressed() {
        // When AdManager.shouldShowBackAd agrees, the intent carries only the ON_BACK extra into
        // AdManager.startWithAd; otherwise the screen finishes.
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
        setContentView(R.layout.activity_truth_or_lie_guide);

        // The first slot gets 0 and false, the second 2 and true, in either branch.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain1), 2, true);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon reuses onBackPressed, so it follows the same ad check as the system
                // back key.
                onBackPressed();
            }
        });
    }
}
