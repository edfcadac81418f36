package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

/**
 * Menu screen that links to the hilarious sound, piano pad, trimmer and funny sound sub screens.
 */
public class FunnySoundMainActivity extends ConnectionCheckActivity {

    public ImageView pianoButton;
    public ImageView hairClipperButton;
    public ImageView hilariousSoundButton;
    public ImageView funnySoundInButton;

    /**
     * Same back handling as the other screens. When an ad is due, leaving is handed to startWithAd
     * with ON_BACK=true instead of calling finish().
     */
    @Override
    public void onBackPressed() {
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

        setContentView(R.layout.activity_funny_sound);

        // Ads are preloaded before the native containers are filled and before any button here can
        // reach startWithAd.
        AdManager.preloadAds(this);

        // nativeShowValue 1 puts regular native ads in both containers. A null config or any other mode
        // puts fallback ads in both, with the same arguments.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }

        hairClipperButton = (ImageView) findViewById(R.id.ivHairClipper);
        funnySoundInButton = (ImageView) findViewById(R.id.ivFunnySoundIn);
        hilariousSoundButton = (ImageView) findViewById(R.id.ivHilariousSound);
        pianoButton = (ImageView) findViewById(R.id.ivPiano);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each destination is opened through startWithAd with an explicit target class, so an ad
        // may be shown before the next screen appears.
        hilariousSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FunnySoundMainActivity.this, HilariousSoundActivity.class);
                AdManager.startWithAd(FunnySoundMainActivity.this, intent);
            }
        });

        pianoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FunnySoundMainActivity.this, PianoPadActivity.class);
                AdManager.startWithAd(FunnySoundMainActivity.this, intent);
            }
        });

        hairClipperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FunnySoundMainActivity.this, TrimmerActivity.class);
                AdManager.startWithAd(FunnySoundMainActivity.this, intent);
            }
        });

        funnySoundInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FunnySoundMainActivity.this, FunnySoundSubActivity.class);
                AdManager.startWithAd(FunnySoundMainActivity.this, intent);
            }
        });

    }

}
