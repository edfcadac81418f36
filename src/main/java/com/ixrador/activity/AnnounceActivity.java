/*
 * Records microphone audio to a timestamped 3GP file in the app's external files directory, with a
 * chronometer and a Lottie animation running while it records. The record button toggles: when
 * idle it checks RECORD_AUDIO, asks for it if missing, and otherwise builds, prepares and starts a
 * MediaRecorder; when recording it calls stopRecording. Back and the list button also stop an
 * active recording first. The recorder and recording fields change together, with recording true
 * exactly while a started recorder is held. Leaving the screen goes through AdManager.
 */
package com.ixrador.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrador.micannouncement.microphone.R;

import app.util.TextBuilder;
import app.common.permissions.PermissionRequestCodeValidator;
import app.common.permissions.PermissionResultCallback;
import app.common.permissions.PermissionResultRunnable;
import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AnnounceActivity extends ConnectionCheckActivity {

    public TextView recordFileNameView;
    public MediaRecorder recorder;
    /**
     * Name only, without directory; it is set when a recording starts and reused by stopRecording
     * for its message and for deleting an empty file.
     */
    public String fileName;
    /**
     * Set true only after recorder.start() succeeds and false in stopRecording; every handler
     * reads it to decide whether a recorder needs stopping.
     */
    public boolean recording = false;
    /**
     * Public and mutable; the record button throws IllegalArgumentException if it has been set to
     * null.
     */
    public String recordPermission = Manifest.permission.RECORD_AUDIO;

    public LottieAnimationView lottieView;
    public ImageView recordListButton;
    public Chronometer recordTimer;
    public ImageView recordButton;

    public static StringBuilder toStringBuilder(String text) {
        return TextBuilder.of(text);
    }

    /**
     * Expects a started recorder. stop() must come before release(). The field is then nulled so
     * the next start builds a fresh MediaRecorder. Resetting the base makes the timer read zero
     * again. A stop() that finds no captured audio throws, and its unusable file is deleted.
     */
    public final void stopRecording() {
        recordTimer.stop();
        recording = false;

        // Set before recorder.stop() so that a failing stop can overwrite it with the too-short
        // message.
        recordFileNameView.setText(toStringBuilder("Recording Stopped, File Saved: \n").append(fileName).toString());

        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // The file is looked up in the same getExternalFilesDir("/") directory the recording
            // was written to.
            new File(getExternalFilesDir("/"), fileName).delete();
            recordFileNameView.setText("Recording too short, nothing saved");
        }
        recorder.release();
        recorder = null;

        recordButton.setImageResource(R.drawable.ic_start_recording);
        lottieView.cancelAnimation();
        recordTimer.setBase(SystemClock.elapsedRealtime());
    }

    @Override
    public void onBackPressed() {
        // A running recording is stopped first, so its file is finished and the microphone freed.
        if (recording) {
            stopRecording();
        }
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

        setContentView(R.layout.activity_announce);

        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }

        lottieView = (LottieAnimationView) findViewById(R.id.lottie);
        recordListButton = (ImageView) findViewById(R.id.record_list_button);
        recordTimer = (Chronometer) findViewById(R.id.record_timer);
        recordButton = (ImageView) findViewById(R.id.record_button);
        recordFileNameView = (TextView) findViewById(R.id.record_filename);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recordListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops an active recording before navigating, so the file is finalized and the
                // microphone released first.
                if (recording) {
                    stopRecording();
                    recording = false;
                }
                Intent intent = new Intent(AnnounceActivity.this, MyRecodingListActivity.class);
                AdManager.startWithAd(AnnounceActivity.this, intent);
            }
        });

        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while recording only stops; starting a new recording needs another tap.
                if (recording) {
                    stopRecording();
                    recording = false;
                    return;
                }

                if (recordPermission == null) {
                    throw new IllegalArgumentException("permission is null");
                }
                // Checks the permission for this app's own process id and uid, so the result
                // reflects what the app currently holds.
                boolean permissionGranted = checkPermission(recordPermission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
                if (!permissionGranted) {
                    String[] permissions = {recordPermission};
                    int index = 0;
                    // With the single RECORD_AUDIO entry the loop passes once: index 0 is
                    // non-empty, so index becomes 1 and the loop ends.
                    while (index < 1) {
                        if (!TextUtils.isEmpty(permissions[index])) {
                            index++;
                        }
                    }
                    // From API 23 (M) a runtime request is made; below it,
                    // PermissionResultRunnable is posted to the main thread, but only when the
                    // activity implements PermissionResultCallback. All three calls use request
                    // code 89.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (AnnounceActivity.this instanceof PermissionRequestCodeValidator) {
                            ((PermissionRequestCodeValidator) AnnounceActivity.this).validateRequestPermissionsRequestCode(89);
                        }
                        requestPermissions(permissions, 89);
                    } else if (AnnounceActivity.this instanceof PermissionResultCallback) {
                        new Handler(Looper.getMainLooper()).post(new PermissionResultRunnable(permissions, AnnounceActivity.this, 89));
                    }
                }

                // permissionGranted is not re-read after a request, so the tap that asks for
                // permission starts nothing; recording begins on a later tap once the permission
                // is granted.
                if (permissionGranted) {
                    // Setting the base to now makes the chronometer count from 00:00 for this
                    // recording.
                    recordTimer.setBase(SystemClock.elapsedRealtime());
                    recordTimer.start();

                    String fileLocation = getExternalFilesDir("/").getAbsolutePath();
                    // The HH pattern gives 24-hour time, so recordings twelve hours apart on the
                    // same day get different names.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.CANADA);
                    Date date = new Date();

                    // Gives names made of LiveMicro, then day_month_year_hour_minute_second, then
                    // .3gp.
                    fileName = toStringBuilder("LiveMicro").append(dateFormat.format(date)).append(".3gp").toString();
                    recordFileNameView.setText(toStringBuilder("Recording File Name: \n").append(fileName).toString());

                    // MediaRecorder takes its settings in this order: audio source, then output
                    // format, then output file and encoder, all before prepare(); setAudioEncoder
                    // must follow setOutputFormat.
                    recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setOutputFile(fileLocation + "/" + fileName);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                    try {
                        recorder.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An unprepared recorder cannot start, so it is freed and the button stays
                        // on start.
                        recordTimer.stop();
                        recordFileNameView.setText("Recording could not start");
                        recorder.release();
                        recorder = null;
                        return;
                    }

                    // recording is set only after start() returns, so the handlers here call
                    // stopRecording only on a started recorder.
                    recorder.start();
                    recording = true;

                    // The icon switch turns this into a stop button; stopRecording switches it
                    // back.
                    recordButton.setImageResource(R.drawable.ic_stop_recording);
                    lottieView.playAnimation();
                }
            }
        });

    }

}
