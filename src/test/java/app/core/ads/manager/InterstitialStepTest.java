/*
 * Robolectric tests of the interstitial step that sits between a user action and the next screen.
 * Each test puts a config straight into AdManager.adConfig, then clicks or presses back. It then
 * checks whether the next screen opened at once or only after the main looper ran the ad's events.
 * It also reads the log to see which networks were asked to load.
 */
package app.core.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.ixrador.activity.ContestNameActivity;
import com.ixrador.activity.LieDetectorActivity;
import com.ixrador.activity.MainActivity;
import com.ixrador.activity.StartActivity;
import com.ixrador.micannouncement.microphone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.fullscreen.GoogleFullScreenCallback;
import app.ads.preload.PreloadFullScreenAd;
import app.core.ads.model.AdConfig;
import app.util.prefs.shared.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialStepTest {

    @Before
    @After
    public void reset() {
        // Runs before and after each test. The config, the timers and the preloaded ads are static
        // and would otherwise carry over between tests.
        AdManager.adConfig = null;
        AdManager.cancelLoadTimer();
        AdManager.cancelShowTimer();
        PreloadFullScreenAd.applovinAd = null;
        PreloadFullScreenAd.facebookAd = null;
    }

    /** A config that loads on demand, every request, with logging on. */
    private static AdConfig onDemand(String sequence) {
        // In these tests the sequence letter f leads to a "loadFacebook" log and a to a
        // "loadApplovin" log. A show value of 1 makes every request due, and ads loading 1 loads
        // on demand. showLog 1 is needed for shownNetworks to see anything.
        AdConfig config = new AdConfig();
        config.interstitialShowSequence = sequence;
        config.interstitialShowValue = 1;
        config.interstitialShowAdsLoading = 1;
        config.showLog = 1;
        config.facebookInterstitialId = "fb-interstitial";
        config.applovinInterstitialId = "applovin-interstitial";
        AdManager.adConfig = config;
        return config;
    }

    private static LieDetectorActivity menu() {
        return Robolectric.buildActivity(LieDetectorActivity.class).setup().get();
    }

    /** Taps "start" and returns the screen opened before and after the ad step's events ran. */
    private static Intent[] tap(Activity activity) {
        activity.findViewById(R.id.ivStart).performClick();
        // getNextStartedActivity removes the intent it returns, so the second read sees only a
        // screen started while the looper ran.
        Intent atOnce = shadowOf(activity).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        return new Intent[]{atOnce, shadowOf(activity).getNextStartedActivity()};
    }

    private static List<String> shownNetworks() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only lines ending in this suffix are kept; their prefix names the network that was
            // asked.
            if (item.msg.endsWith("FullScreen - load")) {
                shown.add(item.msg);
            }
        }
        return shown;
    }

    @Test
    public void tapOpensNextScreenWithoutConfig() {
        LieDetectorActivity activity = menu();
        Intent opened = tap(activity)[0];
        assertEquals(ContestNameActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void everyNthRequestLoadsTheNextNetworkOfTheSequenceThenOpens() {
        // With show value 2, taps 1 and 3 (i = 0, 2) open at once. Taps 2 and 4 (i = 1, 3) wait
        // for an ad, first "loadFacebook" and then "loadApplovin", as the sequence fa moves on.
        onDemand("fa").interstitialShowValue = 2;
        LieDetectorActivity activity = menu();
        for (int i = 0; i < 4; i++) {
            Intent[] opened = tap(activity);
            boolean due = i % 2 == 1;
            // A due request waits for its ad; the others open at once.
            assertEquals(due, opened[0] == null);
            Intent next = due ? opened[1] : opened[0];
            assertEquals(ContestNameActivity.class.getName(), next.getComponent().getClassName());
        }
        List<String> shown = shownNetworks();
        assertEquals(2, shown.size());
        assertTrue(shown.get(0).startsWith("loadFacebook"));
        assertTrue(shown.get(1).startsWith("loadApplovin"));
    }

    @Test
    public void blankIdFallsThroughToTheFailSequence() {
        AdConfig config = onDemand("f");
        // With the first network's id blank, it logs no load and the step goes on to the fail
        // sequence, whose "loadApplovin" entry is the one load seen.
        config.facebookInterstitialId = "";
        config.interstitialShowFailSequence = "fa";
        Intent[] opened = tap(menu());
        assertNull(opened[0]);
        assertEquals(ContestNameActivity.class.getName(), opened[1].getComponent().getClassName());
        List<String> shown = shownNetworks();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).startsWith("loadApplovin"));
    }

    @Test
    public void emptyFailSequenceStillOpensTheNextScreen() {
        // The only network has a blank id and no fail sequence is set. Nothing loads, yet the
        // screen still opens once the looper runs.
        onDemand("a").applovinInterstitialId = "";
        Intent[] opened = tap(menu());
        assertEquals(ContestNameActivity.class.getName(), opened[1].getComponent().getClassName());
        assertTrue(shownNetworks().isEmpty());
    }

    @Test
    public void googleAdThatFailsToShowStillOpensTheNextScreen() {
        LieDetectorActivity activity = menu();
        Intent next = new Intent(activity, ContestNameActivity.class);
        // The callback is built with a null ad and called directly, so the next screen is there
        // without any looper run.
        new GoogleFullScreenCallback(null, activity, next).onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
    }

    /** SplashActivity's built-in config: AppLovin, every 2nd request, preloaded. */
    @Test
    public void builtInConfigShowsThePreloadedAd() {
        AdConfig config = new AdConfig();
        config.interstitialShowSequence = "a";
        config.interstitialShowValue = 2;
        // Preload mode. Under Robolectric the preloaded ad already reports ready right after tap 2
        // starts its load.
        config.interstitialShowAdsLoading = 0;
        config.applovinInterstitialId = "applovin-interstitial";
        AdManager.adConfig = config;
        LieDetectorActivity activity = menu();
        // Requests 1-2: nothing preloaded yet, so the due one opens at once and preloads.
        assertNotNull(tap(activity)[0]);
        assertNotNull(tap(activity)[0]);
        assertTrue(PreloadFullScreenAd.applovinAd.isReady());
        // Tap 3 is not due, so it opens at once even though an ad is ready.
        assertNotNull(tap(activity)[0]);
        // Request 4 shows the preloaded ad and opens the screen once it is hidden.
        Intent[] opened = tap(activity);
        assertNull(opened[0]);
        assertEquals(ContestNameActivity.class.getName(), opened[1].getComponent().getClassName());
        // Hiding preloaded the next one.
        assertTrue(PreloadFullScreenAd.applovinAd.isReady());
    }

    @Test
    public void backFinishesAfterTheAdOrAtOnce() {
        // With no config, back finishes at once.
        LieDetectorActivity plain = menu();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        // A due back press shows the next network's ad whatever the screen-move count says.
        AdConfig config = onDemand("fa");
        config.interstitialShowValue = 2;
        config.showAdsOnBack = 1;
        for (int i = 0; i < 2; i++) {
            LieDetectorActivity activity = menu();
            // The finish waits until the looper runs the ad's events, and back opens no screen.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        List<String> shown = shownNetworks();
        assertEquals(2, shown.size());
        assertTrue(shown.get(0).startsWith("loadFacebook"));
        assertTrue(shown.get(1).startsWith("loadApplovin"));
        // The saved screen-move position stays 0, so back presses do not advance it.
        assertEquals(0, PrefsHelper.getInt(plain, "FullScreenAdShowValuePos", 0));
    }

    @Test
    public void finishScreenFinishesTheCaller() {
        onDemand("a");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // This button opens MainActivity once the looper runs, and the calling screen is finished
        // as well.
        activity.findViewById(R.id.iv_get_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
