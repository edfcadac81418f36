/*
 * Live microphone screen: a tap on the play image starts a PlaybackThread built from the current
 * audio source and encoding, and a second tap stops it. The running flag ties the thread to a
 * receiver for the becoming-noisy broadcast. That receiver is registered just before a start from
 * the play image and unregistered wherever playback ends for good: the play image, the back image
 * and onStop. The two switch images flip the source or the 8/16-bit encoding and, while running,
 * stop and restart the thread.
 */
package com.ixrador.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrador.micannouncement.microphone.R;
import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;
import lib.shared.audio.PlaybackThread;
import ui.listeners.ConnectionCheckActivity;

public class IxraDorDetailActivity extends ConnectionCheckActivity {
    public AudioManager audioManager;
    public ImageView backButton;
    public LottieAnimationView animationView;
    public ImageView effectSwitch;
    /**
     * The microphone source and, below, the 8-bit encoding are the off values, matching the initial
     * switch states.
     */
    public int audioSource = MediaRecorder.AudioSource.MIC;
    public boolean effectEnabled = false;
    public boolean qualityEnabled = false;
    public ImageView playButton;
    public ImageView qualitySwitch;
    /**
     * True only between startPlayback and stopPlayback. On every path where it is true the noisy
     * receiver is registered, which is why each unregisterReceiver call is guarded by it;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public boolean running = false;
    /**
     * Matches only the becoming-noisy action; paired with noisyReceiver each time playback starts
     * from the play image.
     */
    public IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    public NoisyReceiver noisyReceiver = new NoisyReceiver();
    /**
     * Replaced by a new thread on each start, because a Java Thread can be started only once.
     */
    public PlaybackThread playbackThread;
    public int audioEncoding = AudioFormat.ENCODING_PCM_8BIT;

    /**
     * Clears both the local running flag and the static PlaybackThread.playing, resets the play
     * image and cancels the animation, then joins. join blocks the calling thread, here the UI
     * thread, until the playback thread ends. If interrupted, the stack trace is printed and the
     * method returns with that thread possibly still alive.
     */
    public void stopPlayback() {
        running = false;
        PlaybackThread.playing = false;
        try {
            this.playButton.setImageResource(R.drawable.ic_tap_to_start);
            this.animationView.cancelAnimation();
            this.playbackThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not register the noisy receiver. The play image registers it first, and switch restarts
     * rely on it still being registered.
     */
    public void startPlayback() {
        this.playButton.setImageResource(R.drawable.ic_tap_to_stop);
        this.animationView.playAnimation();
        this.running = true;
        // audioSource and audioEncoding are passed in at construction, so a changed switch takes
        // effect only after a restart.
        this.playbackThread = new PlaybackThread(audioSource, audioEncoding);
        this.playbackThread.start();
    }

    @Override
    public void onBackPressed() {
        if (AdManager.shouldShowBackAd(IxraDorDetailActivity.this)) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.startWithAd(IxraDorDetailActivity.this, intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_micro_phone_detail);


        AdConfig config = AdManager.adConfig;
        if (config != null && config.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }

        this.backButton = (ImageView) findViewById(R.id.backy);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops and unregisters before onBackPressed, so playback ends even when the ad
                // path leaves this activity unfinished.
                if (running) {
                    stopPlayback();
                    unregisterReceiver(noisyReceiver);
                }
                IxraDorDetailActivity.this.onBackPressed();
            }
        });
        this.animationView = (LottieAnimationView) findViewById(R.id.lottie);
        this.effectSwitch = (ImageView) findViewById(R.id.mySwitch);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        this.playButton = (ImageView) findViewById(R.id.imageButton);
        this.qualitySwitch = (ImageView) findViewById(R.id.switchquality);
        this.qualitySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quality off is 8-bit and on is 16-bit.
                if (qualityEnabled) {
                    audioEncoding = AudioFormat.ENCODING_PCM_8BIT;
                    qualityEnabled = false;
                    qualitySwitch.setImageResource(R.drawable.ic_off1);
                } else {
                    audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
                    qualityEnabled = true;
                    qualitySwitch.setImageResource(R.drawable.ic_on);
                }
                // Restarts the thread so it picks up the new encoding. The receiver stays registered
                // across the restart.
                if (running) {
                    stopPlayback();
                    startPlayback();
                }
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (running) {
                    unregisterReceiver(noisyReceiver);
                    stopPlayback();
                    return;
                }
                // Registered before the thread starts, so a noisy event in the first moments of
                // playback is caught.
                registerReceiver(noisyReceiver, noisyFilter);
                startPlayback();
            }
        });
        this.effectSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (effectEnabled) {
                    audioSource = MediaRecorder.AudioSource.MIC;
                    effectEnabled = false;
                    effectSwitch.setImageResource(R.drawable.ic_off1);
                } else {
                    // Effect off is the microphone and on is the voice-communication source.
                    audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
                    effectEnabled = true;
                    effectSwitch.setImageResource(R.drawable.ic_on);
                }
                // Restarts only when running; otherwise the new source is simply used by the next
                // start.
                if (running) {
                    stopPlayback();
                    startPlayback();
                }
            }
        });
    }

    @Override
    public void onStop() {
        // Leaving the screen ends playback and unregisters, so running is false and the receiver
        // free when the activity returns; the next play tap registers afresh.
        if (running) {
            stopPlayback();
            unregisterReceiver(noisyReceiver);
        }
        super.onStop();
    }

    /**
     * Inner class so onReceive can use the activity's audioManager, which onCreate assigns before
     * any registration can happen.
     */
    public class NoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check keeps the mute to this one broadcast even if the receiver is handed
            // others.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // Mute the music stream when the audio output becomes noisy (e.g. headset unplugged)
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
            }
        }
    }
}
