/*
 * Asks for a contestant name and moves on only when it is not blank. The keyboard Done action and
 * the Play button run the same blank check and the same hand-off, so the two blocks must be kept
 * alike.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import app.config.StorageConfig;
import ui.listeners.ConnectionCheckActivity;

/**
 * Collects a contestant name, stores it in StorageConfig.contestantName, then opens
 * TruthOrLieActivity through startWithAd.
 */
public class ContestNameActivity extends ConnectionCheckActivity {

    public EditText nameInput;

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

        setContentView(R.layout.activity_contest);

        // Regular native ads only when a config exists with nativeShowValue 1; otherwise fallback
        // ads with the same arguments.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        nameInput = (EditText) findViewById(R.id.etContestName);
        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done triggers the check; any other editor action does nothing here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Trimming means input of only spaces counts as empty, but the stored name is
                    // the untrimmed text, so " Sam " is saved with its spaces.
                    if (!nameInput.getText().toString().trim().equals("")) {
                        StorageConfig.contestantName = nameInput.getText().toString();
                        Intent intent = new Intent(ContestNameActivity.this, TruthOrLieActivity.class);
                        AdManager.startWithAd(ContestNameActivity.this, intent);
                    } else {
                        // Shows the error on the field and stays on this screen.
                        nameInput.setError("Please enter contestant name");
                    }
                }
                // Returning true consumes every editor action, including ones other than Done, so
                // the default handling does not run.
                return true;
            }
        });

        findViewById(R.id.tvPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check and hand-off as the Done action above.
                if (!nameInput.getText().toString().trim().equals("")) {
                    StorageConfig.contestantName = nameInput.getText().toString();
                    Intent intent = new Intent(ContestNameActivity.this, TruthOrLieActivity.class);
                    AdManager.startWithAd(ContestNameActivity.this, intent);
                } else {
                    nameInput.setError("Please enter contestant name");
                }
            }
        });

    }

}
