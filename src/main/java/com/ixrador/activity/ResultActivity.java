/*
 * Shows the outcome of a truth-or-lie round from shared static StorageConfig fields: the
 * contestant name with the result text, and a truth or lie icon in a matching colour. One ad slot
 * loads with state 1. The ok icon only closes this screen. How-to-play opens the guide. The funny
 * icon opens the sound screen and closes both this screen and the TruthOrLieActivity held in its
 * static field.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import app.config.StorageConfig;

import ui.listeners.ConnectionCheckActivity;

public class ResultActivity extends ConnectionCheckActivity {

    public ImageView resultIcon, okIcon, funnyIcon, howToPlayIcon;
    public TextView resultText;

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
        setContentView(R.layout.activity_result);


        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(ResultActivity.this, findViewById(R.id.native_ads_contain), 1, false);
        } else {
            AdManager.loadNativeAdFallback(ResultActivity.this, findViewById(R.id.native_ads_contain), 1, false);
        }

        resultText = (TextView) findViewById(R.id.tvResultText);
        resultIcon = (ImageView) findViewById(R.id.ivResultIcon);
        // These views are cast to ImageView despite the tv prefix, so their layout elements must
        // be image views or the cast throws.
        funnyIcon = (ImageView) findViewById(R.id.tvFunny);
        howToPlayIcon = (ImageView) findViewById(R.id.tvHowToPlay);

        // The text joins StorageConfig.contestantName and resultText with one space.
        resultText.setText(StorageConfig.contestantName + " " + StorageConfig.resultText);

        okIcon = (ImageView) findViewById(R.id.tvOk);

        // isTruth set to true gives the truth icon in green text; false gives the lie icon in red.
        if (StorageConfig.isTruth) {
            resultIcon.setImageResource(R.drawable.ic_icon_truth);
            resultText.setTextColor(Color.GREEN);
        } else {
            resultIcon.setImageResource(R.drawable.ic_icon_lie);
            resultText.setTextColor(Color.RED);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        okIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        howToPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ResultActivity.this, TruthOrLieGuideActivity.class);
                AdManager.startWithAd(ResultActivity.this, intent);
            }
        });

        funnyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startWithAd runs first, and then this screen and the stored TruthOrLieActivity
                // both finish, so back from the sound screen returns to neither.
                Intent intent = new Intent(ResultActivity.this, FunnySoundMainActivity.class);
                AdManager.startWithAd(ResultActivity.this, intent);
                finish();
                TruthOrLieActivity.truthOrLieInstance.finish();
            }
        });

    }


}
