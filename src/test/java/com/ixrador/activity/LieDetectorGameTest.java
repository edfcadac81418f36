/*
 * Walks the lie detector game and its funny sound screens through Robolectric. Each step clicks a
 * view, takes the intent that the click started, and builds the next activity from that intent, so
 * extras such as the contestant name carry over. Virtual time on the main looper stands in for the
 * fingerprint hold and the vibration timing. Tests also check that players, vibration and handler
 * callbacks are stopped or released when a screen is left.
 */
package com.ixrador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.micannouncement.microphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;
import app.util.prefs.shared.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LieDetectorGameTest {

    @Before
    public void setUp() {
        // Every media source reports a 1000 ms duration and no preparation delay, so any player
        // these screens create finds media info for its source.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks a view and sets up the screen it started. */
    private static Activity open(Activity from, int id, Class<? extends Activity> expected) {
        from.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so several open calls from the
        // same screen each check the intent of their own click.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the started intent keeps its extras, which the game and result screens
        // read.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void touch(View view, int action) {
        // A single event at point (1, 1) with zero down and event times is enough for the touch
        // listeners these tests trigger.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private static int resId(ImageView view) {
        // Gives the resource id the drawable was loaded from, so icons can be compared by
        // resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyScreenOpensFromTheStart() {
        Activity lie = open(start(MainActivity.class), R.id.btnTruth, LieDetectorActivity.class);
        open(lie, R.id.ivStart, ContestNameActivity.class);
        open(lie, R.id.llHowtoPlay, TruthOrLieGuideActivity.class);
        Activity funny = open(lie, R.id.ivFunnySound, FunnySoundMainActivity.class);
        open(funny, R.id.ivHilariousSound, HilariousSoundActivity.class);
        open(funny, R.id.ivFunnySoundIn, FunnySoundSubActivity.class);
        open(funny, R.id.ivHairClipper, TrimmerActivity.class);
        open(funny, R.id.ivPiano, PianoPadActivity.class);
    }

    @Test
    public void contestNameIsRequired() {
        ContestNameActivity activity = start(ContestNameActivity.class);
        EditText name = activity.findViewById(R.id.etContestName);
        // A name of only spaces must be refused with an error, which shows the input is trimmed
        // before the empty check.
        name.setText("  ");
        activity.findViewById(R.id.tvPlay).performClick();
        assertEquals("Please enter contestant name", name.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        name.setText("Ann");
        // The keyboard's done action submits the name just as the play button does.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(TruthOrLieActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Names Ann, presses the volume key, holds the fingerprint four seconds, opens the result. */
    private ResultActivity scan(int volumeKey, String verdict) {
        ContestNameActivity contest = start(ContestNameActivity.class);
        ((EditText) contest.findViewById(R.id.etContestName)).setText("Ann");
        TruthOrLieActivity game = (TruthOrLieActivity) open(contest, R.id.tvPlay, TruthOrLieActivity.class);
        // The volume key is pressed before the hold, so the result it forces is already set when
        // the scan ends.
        game.onKeyDown(volumeKey, new KeyEvent(KeyEvent.ACTION_DOWN, volumeKey));
        touch(game.fingerPrintButton, MotionEvent.ACTION_DOWN);
        // Five seconds of virtual time covers the four-second hold with margin while the finger
        // stays down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(verdict, game.analyzingText.getText().toString());
        return Robolectric.buildActivity(ResultActivity.class, shadowOf(game).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void volumeUpForcesTruth() {
        ResultActivity result = scan(KeyEvent.KEYCODE_VOLUME_UP, "Truth");
        assertEquals(R.drawable.ic_icon_truth, resId(result.resultIcon));
        assertEquals("Ann is telling the truth!", result.resultText.getText().toString());
    }

    @Test
    public void volumeDownForcesLie() {
        ResultActivity result = scan(KeyEvent.KEYCODE_VOLUME_DOWN, "Lie");
        assertEquals(R.drawable.ic_icon_lie, resId(result.resultIcon));
        assertEquals("Ann is lying!", result.resultText.getText().toString());

        result.funnyIcon.performClick();
        assertEquals(FunnySoundMainActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // The funny icon finishes the result screen and also the game screen, reached through its
        // static instance.
        assertTrue(result.isFinishing());
        assertTrue(TruthOrLieActivity.truthOrLieInstance.isFinishing());
    }

    @Test
    public void liftingEarlyShowsNoResult() {
        TruthOrLieActivity game = start(TruthOrLieActivity.class);
        touch(game.fingerPrintButton, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The finger is lifted after two of the four seconds, so the scan must stop. The prompt
        // returns, no result opens and the vibration is cancelled.
        touch(game.fingerPrintButton, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Press FingerPrint For \n4 Seconds", game.analyzingText.getText().toString());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(shadowOf((Vibrator) game.getSystemService(Activity.VIBRATOR_SERVICE)).isCancelled());
    }

    @Test
    public void soundButtonsPlayOneAtATime() {
        FunnySoundSubActivity activity = start(FunnySoundSubActivity.class);
        activity.laughButton.performClick();
        MediaPlayer laugh = activity.mediaPlayer;
        activity.clapsButton.performClick();
        // The first player reaches END, which only release gives, before the second sound starts
        // on a new player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(laugh).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void trimmerRunsSoundAndVibrationTogether() {
        ActivityController<TrimmerActivity> controller = Robolectric.buildActivity(TrimmerActivity.class).setup();
        TrimmerActivity activity = controller.get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
        activity.toggleLayout.performClick();
        // Each toggle is followed by 300 ms of virtual time so the vibration loop posted on the
        // handler can start or stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.player.isPlaying());
        assertTrue(activity.player.isLooping());
        assertTrue(shadowOf(vibrator).isVibrating());

        activity.toggleLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(activity.player.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());

        // Leaving the screen ends the vibration loop and frees the player.
        controller.pause().stop().destroy();
        // Destroying the screen must leave no pending vibrateTask and a released player.
        assertFalse(activity.handler.hasCallbacks(activity.vibrateTask));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.player).getState());
    }

    @Test
    public void pianoBackKeyCountsAsOneBackPress() {
        AdManager.adConfig = new AdConfig();
        // showAdsOnBack is 2, so a single back press only advances the stored counter and does not
        // reach a full-screen ad.
        AdManager.adConfig.showAdsOnBack = 2;
        PianoPadActivity activity = start(PianoPadActivity.class);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The config is cleared here rather than in a teardown, and before the asserts, so a
        // failing assert cannot leave it set for later tests.
        AdManager.adConfig = null;
        assertTrue(activity.isFinishing());
        // The key down and key up pair must count as one press, giving 1 rather than 2.
        assertEquals(1, PrefsHelper.getInt(activity, "FullScreenAdShowOnBackValuePos", 0));
    }

    @Test
    public void pianoKeyPlaysItsNoteRaisedByTheChosenTune() {
        PianoPadActivity activity = start(PianoPadActivity.class);
        // Lets work posted during start-up run before a tune is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        activity.tuneButton2.performClick();
        assertEquals(R.drawable.ic_selected_d,
                shadowOf(activity.tuneButton2.getBackground()).getCreatedFromResId());

        touch(activity.keyImage40, MotionEvent.ACTION_DOWN);
        // After tune button 2, key 40 plays note_42 rather than its own note_40.
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.note_42));
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.note_40));
        assertEquals(R.drawable.ic_selected_whit,
                shadowOf(activity.keyImage40.getBackground()).getCreatedFromResId());
        touch(activity.keyImage40, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.ic_normal,
                shadowOf(activity.keyImage40.getBackground()).getCreatedFromResId());
    }
}
