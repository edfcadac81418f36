/*
 * Plays one recording in a loop and lets the user pause, resume or skip by a second. onCreate
 * wires the buttons before the player exists. This works because each listener reads the
 * mediaPlayer field only when clicked. It then opens the file from
 * StorageConfig.selectedRecording, prepares it synchronously and starts it. pausePlayback and
 * startPlayback pair each player call with the matching icon, and the skip buttons go through
 * both. The player lives from onCreate to onDestroy; onPause only pauses it.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import app.config.StorageConfig;
import ui.listeners.ConnectionCheckActivity;
import ui.listeners.PlaybackCompletionListener;

import java.io.File;
import java.io.IOException;

/**
 * Plays the File held in StorageConfig.selectedRecording, looping it, with pause/play and
 * one-second skip buttons.
 */
public class AudioPlayerActivity extends ConnectionCheckActivity {

    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public ImageView forwardButton;

    /**
     * Static, so these hold the views of the most recently created instance of this screen.
     */
    public static ImageView rewindButton;
    public static TextView fileNameView;

    /**
     * The icon shows the action the button will take next: play while paused, pause while playing.
     */
    public void pausePlayback() {
        mediaPlayer.pause();
        playButton.setImageResource(R.drawable.ic_play);
    }

    public void startPlayback() {
        mediaPlayer.start();
        playButton.setImageResource(R.drawable.ic_pause);
    }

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

        setContentView(R.layout.activity_audio_player);

        // Two native ad slots; regular ads only when a config exists with nativeShowValue 1,
        // otherwise fallback ads with the same arguments.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }

        rewindButton = (ImageView) findViewById(R.id.play_back_btn);
        playButton = (ImageView) findViewById(R.id.play_btn);
        fileNameView = (TextView) findViewById(R.id.player_file_name);
        forwardButton = (ImageView) findViewById(R.id.play_forward_btn);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own state, not the icon, decides which way the toggle goes.
                if (mediaPlayer.isPlaying()) {
                    pausePlayback();
                } else {
                    startPlayback();
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayback();
                // Pauses, jumps 1000 ms ahead of the current position, then resumes. The rewind
                // button does the same 1000 ms earlier.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 1000);
                startPlayback();
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausePlayback();
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 1000);
                startPlayback();
            }
        });

        // If setDataSource or prepare fails, the user is told and the screen closes, since the
        // player cannot play.
        File audioFile = StorageConfig.selectedRecording;
        // Created before the try, so onDestroy still has a player to release when loading fails
        // and the screen finishes early.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "This recording cannot be played", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Playback is already running at this point, so the button starts out as pause.
        playButton.setImageResource(R.drawable.ic_pause);
        fileNameView.setText(audioFile.getName());
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback is paused when the screen leaves the foreground. The player is not released
        // here but in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; the field must not be used after this.
        mediaPlayer.release();
    }

}
