/*
 * Menu for the live microphone tools, with no fields of its own. onCreate fills two ad containers
 * from AdManager settings. It then wires a back image to onBackPressed and three buttons to the
 * detail, announcer and text-to-voice screens.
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
 * Menu screen for the microphone tools. Each forward tap opens its activity through
 * AdManager.startWithAd with an explicit class.
 */
public class IxraDorActivity extends ConnectionCheckActivity {

    @Override
    public void onBackPressed() {
        // A due back ad gets an intent with no target, only the ON_BACK extra, and this method
        // does not finish on that path; otherwise it finishes.
        if (AdManager.shouldShowBackAd(IxraDorActivity.this)) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.startWithAd(IxraDorActivity.this, intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_microphone);

        AdConfig config = AdManager.adConfig;
        // Native ads only for nativeShowValue 1; a null config gets banners.
        if (config != null && config.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }
        // The back image calls onBackPressed, so it follows the same ad-or-finish rule as the
        // system back key.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IxraDorActivity.this.onBackPressed();
            }
        });
        // The view with id ixraDor opens IxraDorDetailActivity, the screen that runs live
        // microphone playback.
        findViewById(R.id.ixraDor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IxraDorActivity.this, IxraDorDetailActivity.class);
                // All three forward taps go through startWithAd, so whether an ad comes before the
                // next screen is decided there, not here.
                AdManager.startWithAd(IxraDorActivity.this, intent);
            }
        });
        findViewById(R.id.btnAnnouncer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IxraDorActivity.this, AnnounceActivity.class);
                AdManager.startWithAd(IxraDorActivity.this, intent);
            }
        });
        findViewById(R.id.btnTextToVoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IxraDorActivity.this, TextToVoiceActivity.class);
                AdManager.startWithAd(IxraDorActivity.this, intent);
            }
        });
    }
}
