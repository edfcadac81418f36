/*
 * Runs a fingerprint lie detector: holding the button for four seconds plays a scan animation,
 * vibration and sounds, then shows a truth or lie verdict and opens ResultActivity through
 * AdManager. A CountDownTimer drives the scan, and lifting the finger cancels the timer,
 * animation, sound and vibration. The verdict is random unless a volume key has set forceTruth or
 * forceLie, each used for one scan. Sound and vibration toggles set flags that the touch handler
 * and timer read.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;
import app.config.StorageConfig;

import java.util.Random;

public class TruthOrLieActivity extends ConnectionCheckActivity {
    public ImageView fingerPrintButton, lieRightImage, lieLeftImage, resultImage;
    public ImageView fingerShadow;
    public ImageView volumeToggle, vibrateToggle;
    public TextView analyzingText;

    public Vibrator vibrator;
    public MediaPlayer player;
    public CountDownTimer analysisTimer;
    /**
     * vibrationMuted is read once at touch down; soundMuted is read on every tick and at finish,
     * so toggling it mid-scan changes the following ticks.
     */
    public boolean vibrationMuted = false, soundMuted = false;
    public Animation scanAnimation;
    public int resultIndex;
    public Random random;
    public String[] resultTexts;
    /**
     * One-shot overrides set by onKeyDown; onFinish clears the one it uses, so only the next
     * completed scan is affected.
     */
    public boolean forceTruth = false, forceLie = false;
    /**
     * Static handle to the current screen, assigned in onCreate.
     */
    public static TruthOrLieActivity truthOrLieInstance = null;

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
        setContentView(R.layout.activity_truthorlie);

        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain), 1, false);
        } else {
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain), 1, false);
        }

        lieRightImage = findViewById(R.id.lie_right);
        lieLeftImage = findViewById(R.id.lie_left);
        resultImage = findViewById(R.id.ivResult);
        fingerPrintButton = findViewById(R.id.ivFingerPrint);
        truthOrLieInstance = this;
        fingerShadow = findViewById(R.id.ivFingerShadow);
        analyzingText = findViewById(R.id.tvAnalyzing);
        volumeToggle = findViewById(R.id.ivVolume);
        vibrateToggle = findViewById(R.id.ivVibrate);

        scanAnimation = AnimationUtils.loadAnimation(this, R.anim.scan_anim);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Created here so the first tick's release and a touch-up's pause never meet a null field,
        // even before any sound has played.
        player = new MediaPlayer();

        scanAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fingerShadow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fingerShadow.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                fingerShadow.setVisibility(View.GONE);
            }
        });

        volumeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!soundMuted) {
                    soundMuted = true;
                    volumeToggle.setImageResource(R.drawable.ic_sound_red);
                } else {
                    soundMuted = false;
                    volumeToggle.setImageResource(R.drawable.ic_selected_sound);
                }
            }
        });
        vibrateToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!vibrationMuted) {
                    vibrationMuted = true;
                    vibrateToggle.setImageResource(R.drawable.ic_vibration_red);
                } else {
                    vibrationMuted = false;
                    vibrateToggle.setImageResource(R.drawable.ic_selected_vibration);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fingerPrintButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // A press starts the scan: shadow animation, prompt text, a 4000 ms vibration
                // matching the timer length, and the timer itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    fingerShadow.setVisibility(View.VISIBLE);
                    fingerShadow.startAnimation(scanAnimation);
                    analyzingText.setText("Wait For Result...");
                    analyzingText.setTextColor(Color.WHITE);
                    if (!vibrationMuted) {
                        vibrator.vibrate(4 * 1000);
                    }

                    // 4 * 1000 ms total with a 1000 ms interval, so onTick fires about once a
                    // second and onFinish after four seconds if the finger stays down.
                    analysisTimer = new CountDownTimer(4 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (!soundMuted) {
                                // While sound is on, each tick releases the current player and
                                // starts a new one playing the analyzing clip from the beginning.
                                player.release();
                                player = new MediaPlayer();
                                player.release();
                                player = MediaPlayer.create(TruthOrLieActivity.this, R.raw.analyzing);
                                player.start();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (!soundMuted) {
                                player.pause();
                                player.release();
                                player = new MediaPlayer();
                                player.release();
                                player = MediaPlayer.create(TruthOrLieActivity.this, R.raw.scan_complete);
                                player.start();
                            }

                            // The code treats entry 0 of this array as the lie text and entry 1 as
                            // the truth text, matching the red and green branches below.
                            resultTexts = getResources().getStringArray(R.array.TruthOrLieResult);

                            // An override wins over the random pick and is cleared as it is used:
                            // volume up then a scan gives index 1, and the scan after that is
                            // random again.
                            if (forceTruth) {
                                forceTruth = false;
                                resultIndex = 1;
                            } else if (forceLie) {
                                forceLie = false;
                                resultIndex = 0;
                            } else {
                                random = new Random();
                                // nextInt gives 0 to length minus 1. An index of 2 or more, if the
                                // array had that many entries, would only show its text: neither
                                // branch below runs and no result screen opens.
                                resultIndex = random.nextInt(resultTexts.length);
                            }

                            analyzingText.setText(resultTexts[resultIndex]);
                            fingerShadow.setVisibility(View.GONE);
                            scanAnimation.cancel();
                            // Index 0 paints the screen red and records a lie; index 1 paints it
                            // green and records truth; both then open ResultActivity through
                            // AdManager.startWithAd.
                            if (resultIndex == 0) {
                                analyzingText.setTextColor(Color.RED);
                                resultImage.setImageResource(R.drawable.ic_lie_bg_red);
                                lieLeftImage.setImageResource(R.drawable.ic_lie_off);
                                lieRightImage.setImageResource(R.drawable.ic_lie_red);
                                fingerPrintButton.setImageResource(R.drawable.ic_fingerprint_red);
                                fingerShadow.setVisibility(View.GONE);
                                // StorageConfig.resultText and isTruth are set before ResultActivity
                                // starts. isTruth is false for a lie and true for truth.
                                StorageConfig.resultText = getResources().getString(R.string.liedialog);
                                StorageConfig.isTruth = false;
                                Intent intent = new Intent(TruthOrLieActivity.this, ResultActivity.class);
                                AdManager.startWithAd(TruthOrLieActivity.this, intent);
                            } else if (resultIndex == 1) {
                                analyzingText.setTextColor(Color.GREEN);
                                resultImage.setImageResource(R.drawable.ic_lie_bg_green);
                                lieLeftImage.setImageResource(R.drawable.ic_lie_green);
                                lieRightImage.setImageResource(R.drawable.ic_lie_off);
                                fingerPrintButton.setImageResource(R.drawable.ic_fingerprint_green);
                                fingerShadow.setVisibility(View.GONE);
                                StorageConfig.resultText = getResources().getString(R.string.truthdialog);
                                StorageConfig.isTruth = true;
                                Intent intent = new Intent(TruthOrLieActivity.this, ResultActivity.class);
                                AdManager.startWithAd(TruthOrLieActivity.this, intent);
                            }
                        }
                    }.start();


                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Lifting the finger, early or after the verdict, stops the animation, sound,
                    // vibration and timer and restores the prompt; after a completed scan the
                    // result screen has already been started.
                    scanAnimation.cancel();
                    player.pause();
                    fingerShadow.setVisibility(View.GONE);
                    analyzingText.setText("Press FingerPrint For \n4 Seconds");
                    analyzingText.setTextColor(Color.WHITE);
                    vibrator.cancel();
                    analysisTimer.cancel();
                }
                // Returning true consumes the touch, which lets this same listener receive the
                // ACTION_UP that follows the press.
                return true;
            }
        });
    }

    // Volume up forces the next result to truth, volume down to lie.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the volume keys, so the system volume does not change.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Setting one flag clears the other, so the two overrides are never both true and the
            // last key pressed decides.
            forceTruth = true;
            forceLie = false;
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            forceLie = true;
            forceTruth = false;
            return true;

        }
        // Any other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        truthOrLieInstance.finish();
    }
}
