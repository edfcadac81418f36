/*
 * Robolectric tests of the launch flow. Each test sets up its inputs (a ConfigServer on a config
 * file or none, a cached RESPONSE pref, network state, granted permissions), launches
 * SplashActivity, and then checks several things: which screen it starts next, what ended up in
 * AdManager.adConfig, prefs and alarms, and which dialogs or notifications appear. The server
 * field is shared so the @After hook can stop whatever server a test started. waitFor and
 * nextScreen poll with real sleeps plus main-looper idles, because results may arrive only after
 * time passes and posted tasks run.
 */
package com.ixrador.adsdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.ixrador.activity.AboutUsActivity;
import com.ixrador.activity.MainActivity;
import com.ixrador.activity.PermissionActivity;
import com.ixrador.activity.Tips1Activity;
import com.ixrador.adsdata.notification.NotifyReceiver;
import com.ixrador.micannouncement.microphone.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.ads.preload.AppOpenHelper;
import app.core.ads.manager.AdManager;
import app.util.prefs.shared.PrefsHelper;
import config.server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Robolectric gives each test a fresh application, so prefs and granted permissions set
     * through it do not carry over between tests. Static fields such as AdManager.adConfig or
     * AppOpenHelper's do carry over.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that start no server, such as noCacheAndNoServerGivesBuiltInConfig.
     */
    private ConfigServer server;

    @After
    public void stopServer() {
        // Null when the test never built a server, so there is nothing to stop.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Writes the JSON to a temp file removed at JVM exit and builds a ConfigServer on it at the
     * default port, so a test can serve an inline config instead of ConfigServer.SAMPLE.
     */
    private void serve(String json) throws Exception {
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        server = new ConfigServer(ConfigServer.DEFAULT_PORT, file);
    }

    /**
     * Checks the condition before each round, then sleeps 25 ms and runs pending main-looper
     * tasks. After 600 rounds (about 15 s) it returns without failing, so each caller must assert
     * on its own afterwards.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the lambda stores it in the
     * one-element array; calling it again after the wait would give the next intent or null.
     */
    private static Intent nextScreen(SplashActivity splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertNotNull("no screen after splash", next[0]);
        return next[0];
    }

    /**
     * setup() drives the activity through create, start and resume, so anything SplashActivity
     * does on launch has already run when this returns.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * The extra defaults to false here, so an intent without FINISH_SCREEN fails the check just as
     * one set to false does.
     */
    private static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FINISH_SCREEN", false));
    }

    /**
     * A null active network reads as offline; online means a connected Wi-Fi network.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void servedConfigIsParsedCachedAndOpensNextScreen() throws Exception {
        server = new ConfigServer(ConfigServer.DEFAULT_PORT, new File(ConfigServer.SAMPLE));
        // Preset to 5 so the later check for 0 proves the fetch reset it; an absent key would read
        // as the -1 default instead.
        PrefsHelper.putInt(app, "FullScreenAdShowValuePos", 5);
        SplashActivity splash = launch();

        assertOpens(AppsPromotionActivity.class, nextScreen(splash));
        assertTrue(splash.isFinishing());
        assertEquals("gfa", AdManager.adConfig.interstitialShowSequence);
        assertEquals(3, AdManager.adConfig.recommendedApps.length());
        assertEquals(2, AdManager.adConfig.topRatedApps.length());
        // The cached RESPONSE must equal the sample file's text exactly, not a re-serialised copy
        // of the parsed config.
        assertEquals(new String(Files.readAllBytes(new File(ConfigServer.SAMPLE).toPath()), "UTF-8"),
                PrefsHelper.getString(app, "RESPONSE", ""));
        assertEquals(0, PrefsHelper.getInt(app, "FullScreenAdShowValuePos", -1));
        // show_notification 1 schedules the hourly alarm.
        assertEquals(AlarmManager.INTERVAL_HOUR,
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().interval);
    }

    @Test
    public void serverErrorFallsBackToCachedResponse() throws Exception {
        // The file does not exist, so the fetch is expected to fail and the cached RESPONSE below
        // must drive the config.
        server = new ConfigServer(ConfigServer.DEFAULT_PORT, new File("no-such-config.json"));
        PrefsHelper.putString(app, "RESPONSE", "{\"data\":{\"ads_data\":{\"interstitial_show_sequence\":\"f\",\"show_tips_screen\":0}}}");
        // With RECORD_AUDIO granted and show_tips_screen 0 the expected next screen is
        // MainActivity. With show_tips_screen 1, as in the update-dialog test, it is
        // Tips1Activity, and without the permission it is PermissionActivity.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        assertOpens(MainActivity.class, nextScreen(launch()));
        assertEquals("f", AdManager.adConfig.interstitialShowSequence);
    }

    @Test
    public void noCacheAndNoServerGivesBuiltInConfig() throws Exception {
        // No server and no cached RESPONSE, so the built-in defaults apply: sequence "a" and the
        // interstitial id from the string resource.
        assertOpens(PermissionActivity.class, nextScreen(launch()));
        assertEquals("a", AdManager.adConfig.interstitialShowSequence);
        assertEquals(app.getString(R.string.applovin_fullscreen_id), AdManager.adConfig.applovinInterstitialId);
    }

    @Test
    public void updateDialogShowsForHigherVersionAndNotNowGoesOn() throws Exception {
        // app_version_code 5 is expected to be above the app's own version, which is what makes
        // the dialog appear; app_update_dialog 1 keeps "not now" available.
        serve("{\"data\":{\"ads_data\":{\"app_update_dialog\":1,\"app_version_code\":5,\"show_tips_screen\":1}}}");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View notNow = dialog.findViewById(R.id.tv_not_now);
        assertEquals(View.VISIBLE, notNow.getVisibility());

        // The market intent is taken off the queue here, so the nextScreen call below sees only
        // the intent started after "not now".
        dialog.findViewById(R.id.tv_update_app).performClick();
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(splash).getNextStartedActivity().getDataString());

        notNow.performClick();
        assertFalse(dialog.isShowing());
        assertOpens(Tips1Activity.class, nextScreen(splash));
    }

    @Test
    public void updateDialogValue2HidesNotNow() throws Exception {
        // Value 2 gives the same dialog without the "not now" choice, leaving no way past it.
        serve("{\"data\":{\"ads_data\":{\"app_update_dialog\":2,\"app_version_code\":5}}}");
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_now).getVisibility());
    }

    @Test
    public void offlineShowsRetryDialogAndTryAgainFetchesOnceOnline() throws Exception {
        server = new ConfigServer(ConfigServer.DEFAULT_PORT, new File(ConfigServer.SAMPLE));
        setOnline(false);
        SplashActivity splash = launch();
        // No waitFor is needed: being offline shows the retry dialog during setup().
        Dialog dialog = ShadowDialog.getLatestDialog();
        View tryAgain = dialog.findViewById(R.id.tv_try_again);

        tryAgain.performClick();
        // While still offline, "try again" only toasts and the dialog stays up.
        assertEquals("Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        setOnline(true);
        tryAgain.performClick();
        assertFalse(dialog.isShowing());
        assertOpens(AppsPromotionActivity.class, nextScreen(splash));
    }

    @Test
    public void otherScreenOfflineShowsRetryDialogClosedOnceOnline() {
        setOnline(false);
        // The same retry dialog is expected on a screen other than the splash.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_try_again).performClick();
        assertEquals("Check Your Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        setOnline(true);
        dialog.findViewById(R.id.tv_try_again).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appOpenAdShowsWhenAppComesBackToFront() throws Exception {
        // These statics survive from earlier tests in the same JVM, so they are reset first, or a
        // leftover ad or loading flag would decide the outcome.
        AppOpenHelper.appOpenAd = null;
        AppOpenHelper.loading = false;
        server = new ConfigServer(ConfigServer.DEFAULT_PORT, new File(ConfigServer.SAMPLE));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The next screen is built from the intent the splash started, so it gets the same extras
        // the app would pass.
        ActivityController<AppsPromotionActivity> next = Robolectric.buildActivity(AppsPromotionActivity.class, nextScreen(splash.get())).setup();
        splash.pause().stop().destroy();
        assertNotNull(AppOpenHelper.appOpenAd);
        assertFalse(AppOpenHelper.showing);

        // Stopping and restarting the remaining screen mimics the app coming back to the front,
        // which is expected to show the ad loaded during the splash.
        next.pause().stop().start();
        assertTrue(AppOpenHelper.showing);
        // After the posted main-looper work runs, showing is expected to be false again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenHelper.showing);
    }

    @Test
    public void notifyReceiverNotifiesAtNotificationTime() {
        // Example: at 14:xx the first RESPONSE has time "15" and must post nothing; the second has
        // "14:00" and must notify. The % 24 turns 23 into 0.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String ads = "{\"data\":{\"ads_data\":{\"show_notification\":1,\"notification_title\":\"Title\",\"notification_text\":\"Text\",\"notification_time\":\"";
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PrefsHelper.putString(app, "RESPONSE", ads + (hour + 1) % 24 + "\"}}}");
        new NotifyReceiver().onReceive(app, new Intent());
        assertEquals(0, shadowOf(manager).size());

        PrefsHelper.putString(app, "RESPONSE", ads + hour + ":00\"}}}");
        new NotifyReceiver().onReceive(app, new Intent());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification is expected to reopen the app at SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
