/*
 * Reads typed text aloud with the platform TextToSpeech engine, on a screen with two native ad
 * slots. onCreate picks the ad loader, binds the views and starts the engine, whose init callback
 * sets a UK English voice; the speak button then reads the field aloud. The tts field is shared by
 * the click handler, onPause, which stops speech, and onDestroy, which shuts the engine down.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

import java.util.Locale;

/**
 * Each native ad slot takes the AdManager.loadNativeAd path only when adConfig exists and
 * nativeShowValue is exactly 1. Otherwise the slot goes to loadNativeAdFallback.
 */
public class TextToVoiceActivity extends ConnectionCheckActivity {
    public EditText inputEditText;
    public TextToSpeech tts;
    public ImageView backButton, speakButton;

    @Override
    public void onBackPressed() {
        // When AdManager.shouldShowBackAd allows it, the back press goes to AdManager.startWithAd
        // with an intent that names no target and carries only the ON_BACK extra; otherwise the
        // screen just finishes.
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
        setContentView(R.layout.activity_text_to_voice);
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain1), 2, true);
        }

        speakButton = findViewById(R.id.tvVoice);
        backButton = findViewById(R.id.backy);
        inputEditText = findViewById(R.id.editText);
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // A language is set only when initialization did not report ERROR, so a failed
                // engine is left untouched.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length string is rejected; text of only spaces, such as " ", is not
                // empty and is passed to the engine.
                if (!inputEditText.getText().toString().isEmpty()) {
                    // QUEUE_FLUSH drops whatever is playing or queued, so a second tap restarts
                    // speech with the current text instead of appending it.
                    tts.speak(inputEditText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    Toast.makeText(TextToVoiceActivity.this, "Please Enter text...!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onPause() {
        if (tts != null) {
            // stop() cuts off speech in progress; the engine is kept for when the screen returns.
            tts.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (tts != null) {
            // shutdown releases the engine, so this instance cannot speak after the screen is
            // destroyed.
            tts.shutdown();
        }
        super.onDestroy();
    }

}
