/*
 * Simulates a hair trimmer: tapping a toggle starts or pauses a looping shaving sound and switches
 * the image, while a handler loop pulses the vibrator. The playing and vibrationOn flags are
 * shared by the toggle, the loop and onPause, which turns everything off when the screen leaves
 * the foreground. onDestroy removes the loop and releases the player.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

public class TrimmerActivity extends ConnectionCheckActivity {
    public RelativeLayout toggleLayout;

    public MediaPlayer player;
    public ImageView trimmerImage;

    public Handler handler;
    public Vibrator vibrator;
    public Runnable vibrateTask;
    /**
     * vibrationOn gates the pulse loop and playing tracks the sound; both start false and are set
     * and cleared together by the toggle and onPause.
     */
    public boolean vibrationOn = false;
    public boolean playing = false;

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
        setContentView(R.layout.activity_hair_clipper);

        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain), 1, false);
        } else {
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain), 1, false);
        }

        toggleLayout = findViewById(R.id.layoutOnOff);
        trimmerImage = findViewById(R.id.ivTrimmer);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // player is assigned later in onCreate, but clicks arrive only after onCreate
                // returns, so it is set by the first tap.
                if (!playing) {
                    playing = true;
                    player.start();
                    vibrationOn = true;
                    trimmerImage.setImageResource(R.drawable.ic_trimmer_on);
                } else if (playing) {
                    playing = false;
                    player.pause();
                    // cancel stops the current 250 ms pulse at once instead of letting it run out.
                    vibrator.cancel();
                    vibrationOn = false;
                    trimmerImage.setImageResource(R.drawable.ic_trimmer_off);
                }
            }
        });

        player = new MediaPlayer();
        player.release();
        player = MediaPlayer.create(this, R.raw.shaving);
        // Looping keeps the sound going until a tap or onPause pauses it; pause keeps the
        // position, so the next start resumes from there.
        player.setLooping(true);


        handler = new Handler();
        // Re-posts itself every 250 ms and pulses the vibrator while the trimmer is on.
        vibrateTask = new Runnable() {

            @Override
            public void run() {
                if (vibrationOn) {
                    // Each pulse lasts 250 ms and the next run is 250 ms later, so the buzz is
                    // nearly continuous while on.
                    vibrator.vibrate(250);
                }
                handler.postDelayed(vibrateTask, 250);
            }
        };

        if (vibrationOn) {
            vibrator.vibrate(250);
        }
        // The loop starts 250 ms after creation and keeps running whether the trimmer is on or
        // off, until onDestroy removes it. It vibrates only while vibrationOn is true.
        handler.postDelayed(vibrateTask, 250);

    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
        // Clearing vibrationOn stops new pulses while the loop keeps running, and the reset flags
        // make the next tap start from off.
        vibrationOn = false;
        trimmerImage.setImageResource(R.drawable.ic_trimmer_off);
        playing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without removing the callback, the self-reposting task would keep running on the main
        // looper after the screen is gone.
        handler.removeCallbacks(vibrateTask);
        player.release();
    }
}
