/*
 * Covers the app's other screens: main, start, tips, settings, permission, privacy policy, the
 * promotion grids and the dialogs main shows. setUp gives each test a fresh AdConfig that allows
 * the rate dialog. Tests adjust its fields before opening a screen, and tearDown clears it along
 * with the update state. Screens are opened with their posted work run. nextStarted reduces each
 * started intent to one comparable string: the store link, the target class, or the action.
 */
package com.ixrador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.adsdata.activity.AppsPromotionActivity;
import com.ixrador.adsdata.activity.AppsPromotionGiftActivity;
import com.ixrador.adsdata.activity.PrivacyPolicyActivity;
import com.ixrador.micannouncement.microphone.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;
import com.google.android.play.core.appupdate.AppUpdateManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String STORE = "market://details?id=";

    @Before
    public void setUp() {
        // A fresh config per test keeps field changes from leaking. A rate dialog value of 1 lets
        // back press show the rate dialog.
        AdManager.adConfig = new AdConfig();
        AdManager.adConfig.showRateDialogValue = 1;
    }

    @After
    public void tearDown() {
        AdManager.adConfig = null;
        // Clears the update state set by setUpdate so the next test's main screen sees no waiting
        // update.
        AppUpdateManager.setUpdate(false, false);
    }

    private static void serveApps() throws Exception {
        String icon = new File("src/main/res/drawable/ic_normal.png").toURI().toString();
        // Only the first app has an icon, a file URI to a PNG in the source tree. The others have
        // none. Four apps fill two rows of a three-column grid.
        AdManager.adConfig.recommendedApps = new JSONArray("[{\"app_id\":\"p.one\",\"app_name\":\"One\",\"app_icon\":\"" + icon
                + "\"},{\"app_id\":\"p.two\",\"app_name\":\"Two\"},{\"app_id\":\"p.three\",\"app_name\":\"Three\"},{\"app_id\":\"p.four\",\"app_name\":\"Four\"}]");
        AdManager.adConfig.topRatedApps = new JSONArray("[{\"app_id\":\"p.top\",\"app_name\":\"Top\"}]");
    }

    /** Item i of a three-column grid. */
    private static ViewGroup item(Activity activity, int gridId, int i) {
        // Row is i / 3 and column is i % 3, so item 3 is the first cell of the second row.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(gridId)).getChildAt(i / 3);
        return (ViewGroup) row.getChildAt(i % 3);
    }

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        return intent.getData() != null ? intent.getData().toString() : intent.getComponent() != null
                ? intent.getComponent().getClassName() : intent.getAction();
    }

    private static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the work posted by the click, such as dialog dismissal and the starting of the next
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void promotionDialogDownloadOpensStorePageAndNotNowCloses() throws Exception {
        AdManager.adConfig.recommendedApps = new JSONArray("[{\"app_id\":\"p.one\",\"app_name\":\"One\",\"app_des\":\"Best\"}]");
        MainActivity main = open(MainActivity.class);
        // A recommended app in the config makes the main screen show the promotion dialog as soon
        // as it opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("One", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        assertFalse(click(dialog, R.id.tv_download_now).isShowing());
        assertEquals(STORE + "p.one", nextStarted(main));

        main = open(MainActivity.class);
        assertFalse(click(ShadowDialog.getLatestDialog(), R.id.tv_not_now).isShowing());
        assertNull(nextStarted(main));

        // Each entry can be offered, the last one too.
        AdManager.adConfig.recommendedApps = new JSONArray("[{\"app_name\":\"One\"},{\"app_name\":\"Two\"}]");
        String offered = "";
        // Which entry is offered can vary between openings, so the main screen is reopened up to
        // 40 times until the last entry appears, and the assertion fails only if it never does.
        for (int i = 0; i < 40 && !offered.equals("Two"); i++) {
            open(MainActivity.class);
            offered = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_app_name)).getText().toString();
        }
        assertEquals("Two", offered);
    }

    @Test
    public void mainButtonsOpenTheirScreensAndLieDetectorHides() {
        AdManager.adConfig.showLieDetector = 0;
        MainActivity main = open(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.btnTruth).getVisibility());
        // With showLieDetector at 0 the truth button is gone, and so is the gift icon's container
        // under this default config.
        assertEquals(View.GONE, ((View) main.findViewById(R.id.iv_ad_gift).getParent()).getVisibility());
        int[] ids = {R.id.btnLive, R.id.btnTruth, R.id.iv_settings, R.id.ll_privacy_policy};
        Class<?>[] screens = {IxraDorActivity.class, LieDetectorActivity.class, SettingsActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // performClick ignores visibility, so the hidden truth button can still be checked for
            // its target.
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main));
        }
    }

    @Test
    public void backShowsRateDialogUntilAnsweredThenExitDialog() {
        MainActivity main = open(MainActivity.class);
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing() && rate.findViewById(R.id.tv_rate_us) != null);
        click(rate, R.id.tv_rate_us);
        // Answering the rate dialog opens the app's own store page, and after that back press
        // shows the exit dialog instead.
        assertEquals(STORE + main.getPackageName(), nextStarted(main));

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing() && exit.findViewById(R.id.btn_exit) != null);
        click(exit, R.id.btn_cancel);
        assertFalse(exit.isShowing() || main.isFinishing());

        main = open(MainActivity.class);
        // Removing RATE_US from "myPref" makes the rate dialog show again. "not now" then leads
        // straight to the exit dialog.
        main.getSharedPreferences("myPref", 0).edit().remove("RATE_US").commit();
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.tv_not_now);
        exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing() && exit.findViewById(R.id.btn_exit) != null);
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.btn_exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatePromptRestartCompletesTheDownloadedUpdate() {
        AppUpdateManager.setUpdate(true, true);
        open(MainActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt is built without layout ids, so its message and button are read by position
        // inside the content view.
        ViewGroup content = (ViewGroup) ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("An Update has been downloaded.", ((TextView) content.getChildAt(0)).getText().toString());
        TextView restart = (TextView) content.getChildAt(1);
        assertEquals("RESTART", restart.getText().toString());
        restart.performClick();
        assertFalse(prompt.isShowing());

        open(MainActivity.class);
        // After the restart the next main screen shows no new prompt, so the latest dialog is
        // still the old one.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void permissionAllowAsksForMicThenGoesOnOnlyWhenGranted() {
        PermissionActivity permission = open(PermissionActivity.class);
        permission.findViewById(R.id.iv_allow).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // The result arrays are empty, so the screen decides from the current permission state
        // rather than from the grant results. It toasts before the grant and goes on to main after
        // it.
        permission.onRequestPermissionsResult(3, new String[0], new int[0]);
        assertEquals("Please Allow Permission", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        permission.onRequestPermissionsResult(3, new String[0], new int[0]);
        assertEquals(MainActivity.class.getName(), nextStarted(permission));
    }

    @Test
    public void privacyPolicyShowsPolicyAndBackArrowCloses() {
        PrivacyPolicyActivity policy = open(PrivacyPolicyActivity.class);
        String text = policy.getString(R.string.privacy_policy);
        ViewGroup page = (ViewGroup) policy.findViewById(R.id.iv_back).getParent();
        // The policy text is the second child of the page that holds the back arrow.
        assertEquals(text, ((TextView) page.getChildAt(1)).getText().toString());
        policy.findViewById(R.id.iv_back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void settingsUpdateOpensStoreOnlyForNewerVersion() {
        SettingsActivity settings = open(SettingsActivity.class);
        // A served version equal to the installed one gives only a toast. Raising it by one opens
        // the store page.
        AdManager.adConfig.appVersionCode = AdManager.getVersionCode(settings);
        settings.findViewById(R.id.LyUpdate).performClick();
        assertNull(nextStarted(settings));
        assertEquals("You have already updated version enjoy it", ShadowToast.getTextOfLatestToast());

        AdManager.adConfig.appVersionCode++;
        settings.findViewById(R.id.LyUpdate).performClick();
        assertEquals(STORE + settings.getPackageName(), nextStarted(settings));
        settings.findViewById(R.id.LyAboutUs).performClick();
        assertEquals(AboutUsActivity.class.getName(), nextStarted(settings));
    }

    @Test
    public void startControlsRateShareMoreAppsPolicyAndExit() {
        StartActivity start = open(StartActivity.class);
        start.findViewById(R.id.ll_rate_us).performClick();
        assertEquals(STORE + start.getPackageName(), nextStarted(start));
        start.findViewById(R.id.ll_share_app).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(start));
        start.findViewById(R.id.ll_more_app).performClick();
        // More apps opens a store search by publisher, so only the prefix is fixed.
        assertTrue(nextStarted(start).startsWith("market://search?q=pub:"));
        start.findViewById(R.id.ll_privacy_policy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(start));
        start.findViewById(R.id.iv_get_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(start));

        start = open(StartActivity.class);
        start.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.btn_exit);
        assertTrue(start.isFinishing());
    }

    @Test
    public void tipsLeadToStartAndTheLastFinishesTheFirstTwo() {
        Tips1Activity tips1 = open(Tips1Activity.class);
        tips1.findViewById(R.id.iv_next).performClick();
        assertEquals(Tips2Activity.class.getName(), nextStarted(tips1));
        Tips2Activity tips2 = open(Tips2Activity.class);
        tips2.findViewById(R.id.iv_next).performClick();
        assertEquals(Tips3Activity.class.getName(), nextStarted(tips2));
        Tips3Activity tips3 = open(Tips3Activity.class);
        tips3.findViewById(R.id.iv_next).performClick();
        assertEquals(StartActivity.class.getName(), nextStarted(tips3));
        // The last tip starts the start screen and finishes all three tip screens.
        assertTrue(tips1.isFinishing() && tips2.isFinishing() && tips3.isFinishing());
    }

    @Test
    public void gridBindsServedAppsWithIconsAndTapOpensStorePage() throws Exception {
        serveApps();
        AppsPromotionActivity activity = open(AppsPromotionActivity.class);
        ViewGroup grid = activity.findViewById(R.id.rv_apps_promotion);
        // Four served apps give two rows.
        assertEquals(2, grid.getChildCount());
        assertEquals("Four", ((TextView) item(activity, R.id.rv_apps_promotion, 3).findViewById(R.id.tv_app_name)).getText().toString());

        // The placeholder is square; the served icon (ic_normal.png) is four times as tall as wide.
        ImageView icon = item(activity, R.id.rv_apps_promotion, 0).findViewById(R.id.iv_app_icon);
        // The icon loads off the main thread, so the loop sleeps 10 ms and runs the main looper up
        // to 500 times, about five seconds, until the drawable is the tall served image.
        for (int i = 0; i < 500 && icon.getDrawable().getIntrinsicHeight() != 4 * icon.getDrawable().getIntrinsicWidth(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4 * icon.getDrawable().getIntrinsicWidth(), icon.getDrawable().getIntrinsicHeight());

        item(activity, R.id.rv_apps_promotion, 1).performClick();
        assertEquals(STORE + "p.two", nextStarted(activity));
    }

    @Test
    public void promotionScreensOpenEmptyWithoutConfig() {
        AdManager.adConfig = null;
        // With no config both grids bind nothing and the screens still open.
        assertEquals(0, ((ViewGroup) open(AppsPromotionActivity.class).findViewById(R.id.rv_apps_promotion)).getChildCount());
        assertEquals(0, ((ViewGroup) open(AppsPromotionGiftActivity.class).findViewById(R.id.rv_top_rated_apps)).getChildCount());
    }

    @Test
    public void getStartedPicksPermissionThenTipsOrMain() throws Exception {
        serveApps();
        AppsPromotionActivity activity = open(AppsPromotionActivity.class);
        activity.findViewById(R.id.tv_get_started).performClick();
        assertEquals(PermissionActivity.class.getName(), nextStarted(activity));
        // Without the mic permission, get started goes to the permission screen and finishes the
        // promotion screen.
        assertTrue(activity.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission granted, showTipsScreen chooses between the first tip and the main
        // screen.
        AdManager.adConfig.showTipsScreen = 1;
        activity = open(AppsPromotionActivity.class);
        activity.findViewById(R.id.tv_get_started).performClick();
        assertEquals(Tips1Activity.class.getName(), nextStarted(activity));

        AdManager.adConfig.showTipsScreen = 0;
        activity = open(AppsPromotionActivity.class);
        activity.findViewById(R.id.tv_get_started).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void giftIconOpensBothGridsWhoseTapsOpenStorePages() throws Exception {
        serveApps();
        // showAdsIcon of 1 shows the gift icon, which opens the screen with both grids.
        AdManager.adConfig.showAdsIcon = 1;
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.iv_ad_gift).performClick();
        assertEquals(AppsPromotionGiftActivity.class.getName(), nextStarted(main));

        AppsPromotionGiftActivity gift = open(AppsPromotionGiftActivity.class);
        item(gift, R.id.rv_recommended_apps, 2).performClick();
        assertEquals(STORE + "p.three", nextStarted(gift));
        item(gift, R.id.rv_top_rated_apps, 0).performClick();
        assertEquals(STORE + "p.top", nextStarted(gift));
        gift.findViewById(R.id.iv_back).performClick();
        assertTrue(gift.isFinishing());
    }
}
