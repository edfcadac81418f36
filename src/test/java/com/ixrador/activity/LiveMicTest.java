/*
 * Checks the mic tools reached from the main screen: live playback, recording, the recordings list
 * with its age labels, the audio player and text to voice. The shared open helpers click a view,
 * load the started activity's class by name from the intent, and set it up from that intent. Tests
 * read the activities' package-visible fields and Robolectric shadows for threads, recorder,
 * player and speech engine state. Files are created directly in the external files directory,
 * because Robolectric's recorder writes nothing.
 */
package com.ixrador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.micannouncement.microphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import app.config.StorageConfig;
import lib.shared.audio.PlaybackThread;

@RunWith(RobolectricTestRunner.class)
public class LiveMicTest {

    /** Clicks the view and sets up the screen the click started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from, View view) throws Exception {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent, so the caller names the expected type through T and a
        // wrong screen fails with a ClassCastException at first use.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T open(Activity from, int id) throws Exception {
        return LiveMicTest.<T>open(from, from.findViewById(id)).get();
    }

    /** The menu of the mic tools, reached from the app's main screen. */
    static Activity menu() throws Exception {
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.btnLive);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveMicStartsRestartsWithSwitchValuesMutesAndStopsOnLeaving() throws Exception {
        Activity menu = menu();
        ActivityController<IxraDorDetailActivity> screen = open(menu, menu.findViewById(R.id.ixraDor));
        IxraDorDetailActivity a = screen.get();
        a.findViewById(R.id.imageButton).performClick();
        PlaybackThread first = a.playbackThread;
        // PlaybackThread.playing is static, so it is checked together with the activity's own flag
        // and the thread.
        assertTrue(a.running && PlaybackThread.playing && first.isAlive());
        assertEquals(1, first.audioSource);
        assertEquals(3, first.encoding);

        a.findViewById(R.id.mySwitch).performClick();
        a.findViewById(R.id.switchquality).performClick();
        // Changing either switch while running replaces the playback thread. The old one must have
        // ended, and the new one carries the values from the switches.
        assertFalse(first.isAlive());
        assertNotSame(first, a.playbackThread);
        assertEquals(7, a.playbackThread.audioSource);
        assertEquals(2, a.playbackThread.encoding);

        // An audio-becoming-noisy broadcast must mute the music stream. idle() lets the registered
        // receiver run first.
        a.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle();
        assertTrue(a.audioManager.isStreamMute(AudioManager.STREAM_MUSIC));

        PlaybackThread second = a.playbackThread;
        a.findViewById(R.id.imageButton).performClick();
        assertFalse(a.running || PlaybackThread.playing || second.isAlive());

        a.findViewById(R.id.imageButton).performClick();
        // Restarting and then leaving the screen through pause and stop must end playback as well,
        // not only the button.
        screen.pause().stop();
        assertFalse(a.running || PlaybackThread.playing || a.playbackThread.isAlive());
    }

    @Test
    public void recordAsksPermissionThenRecordsStopsListsAndPlays() throws Exception {
        AnnounceActivity a = open(menu(), R.id.btnAnnouncer);
        View record = a.findViewById(R.id.record_button);
        // Without RECORD_AUDIO the first click only asks for the permission and leaves recording
        // off.
        record.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(a.recording);

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record.performClick();
        assertTrue(a.recording);
        ShadowMediaRecorder recorder = shadowOf(a.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        File file = new File(recorder.getOutputPath());
        assertEquals(new File(a.getExternalFilesDir("/").getAbsolutePath()), file.getParentFile());
        // The file sits in the external files directory and has a name of "LiveMicro", groups of
        // two, two, four, two, two and two digits joined by underscores, and ".3gp".
        assertTrue(file.getName().matches("LiveMicro\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.3gp"));

        record.performClick();
        assertFalse(a.recording);
        // Stopping releases the recorder and clears the field, so the next click creates a new
        // recorder.
        assertNull(a.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals("Recording Stopped, File Saved: \n" + file.getName(), text(a.findViewById(R.id.record_filename)));

        // Robolectric's recorder writes no audio; the device's recorder leaves the file at its path.
        aged(file, 0);
        MyRecodingListActivity list = open(a, R.id.record_list_button);
        idle();
        ViewGroup row = (ViewGroup) ((ViewGroup) list.findViewById(R.id.record_recycler_list)).getChildAt(0);
        assertEquals(file.getName(), text(row.findViewById(R.id.list_title)));
        assertEquals("just now", text(row.findViewById(R.id.list_date)));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        AudioPlayerActivity player = LiveMicTest.<AudioPlayerActivity>open(list, row).get();
        // Opening a row stores the chosen file in the static StorageConfig.selectedRecording,
        // which the player screen reads.
        assertEquals(file, StorageConfig.selectedRecording);
        assertEquals(file.getName(), text(player.findViewById(R.id.player_file_name)));
        assertTrue(player.mediaPlayer.isPlaying() && player.mediaPlayer.isLooping());

        player.findViewById(R.id.play_btn).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        int at = player.mediaPlayer.getCurrentPosition();
        player.findViewById(R.id.play_forward_btn).performClick();
        idle();
        // Forward skips 1000 ms and back skips 1000 ms, so a pause, forward and back return to the
        // paused position, and the player is playing again by the end.
        assertEquals(at + 1000, player.mediaPlayer.getCurrentPosition());
        player.findViewById(R.id.play_back_btn).performClick();
        idle();
        assertEquals(at, player.mediaPlayer.getCurrentPosition());
        assertTrue(player.mediaPlayer.isPlaying());

        // Back during a recording stops it first.
        record.performClick();
        recorder = shadowOf(a.recorder);
        a.findViewById(R.id.iv_back).performClick();
        // Back while recording releases that recorder, clears the flag and finishes the screen.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(a.recording);
        assertTrue(a.isFinishing());
    }

    static void aged(File file, long ageMillis) throws IOException {
        // createNewFile must return true, so the file must not already exist, and its modified
        // time is set to now minus the age.
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(System.currentTimeMillis() - ageMillis));
    }

    @Test
    public void listShowsNoDataThenAgeLabelsAtTheirBoundaries() throws Exception {
        MyRecodingListActivity empty = Robolectric.buildActivity(MyRecodingListActivity.class).setup().get();
        // With no files, the no-data text shows and the list is gone.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.record_recycler_list).getVisibility());

        long s = 1000, m = 60 * s, h = 60 * m;
        // Low-side ages keep 10 s off the boundary: a file system may round the time down.
        long[] ages = {50 * s, m, 2 * m - 10 * s, 2 * m, 59 * m, h, 2 * h - 10 * s, 2 * h, 23 * h, 24 * h,
                48 * h - 10 * s, 48 * h};
        String[] labels = {"just now", "a minute ago", "a minute ago", "2 minutes ago", "59 minutes ago",
                "an hour ago", "an hour ago", "2 hours ago", "23 hours ago", "a day ago", "a day ago",
                "2 days ago"};
        File dir = empty.getExternalFilesDir("/");
        for (int i = 0; i < ages.length; i++) {
            aged(new File(dir, "r" + i), ages[i]);
        }
        MyRecodingListActivity list = Robolectric.buildActivity(MyRecodingListActivity.class).setup().get();
        idle();
        ViewGroup rows = list.findViewById(R.id.record_recycler_list);
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(ages.length, rows.getChildCount());
        for (int i = 0; i < ages.length; i++) {
            View row = rows.getChildAt(i);
            // Rows are matched by the number in the title rather than by position, so any sort
            // order passes. A row titled "r3" gives n = 3, an age of 2 minutes and the label "2
            // minutes ago".
            int n = Integer.parseInt(text(row.findViewById(R.id.list_title)).substring(1));
            assertEquals(labels[n], text(row.findViewById(R.id.list_date)));
        }
    }

    @Test
    public void textToVoiceToastsOnEmptyTextElseSpeaksIt() throws Exception {
        Activity menu = menu();
        ActivityController<TextToVoiceActivity> controller = open(menu, menu.findViewById(R.id.btnTextToVoice));
        TextToVoiceActivity a = controller.get();
        a.findViewById(R.id.tvVoice).performClick();
        // An empty field toasts and speaks nothing.
        assertEquals("Please Enter text...!!", ShadowToast.getTextOfLatestToast());
        ShadowTextToSpeech tts = shadowOf(a.tts);
        assertNull(tts.getLastSpokenText());

        ((EditText) a.findViewById(R.id.editText)).setText("Attention please");
        a.findViewById(R.id.tvVoice).performClick();
        assertEquals("Attention please", tts.getLastSpokenText());

        // Leaving for a while and coming back keeps the engine; leaving for good shuts it down.
        controller.pause().stop().restart().resume();
        assertTrue(tts.isStopped());
        assertFalse(tts.isShutdown());
        controller.pause().stop().destroy();
        assertTrue(tts.isShutdown());
    }
}
