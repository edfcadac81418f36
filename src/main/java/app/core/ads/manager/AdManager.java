/*
 * Static hub of the ad flow. adConfig drives every decision, counters kept through PrefsHelper
 * decide when and from which network an ad shows, and goNext is the single exit that closes the
 * loading dialog and opens or finishes a screen. Screen moves go through startWithAd, which either
 * moves on at once or starts a fullscreen flow that shares adFinished, unityPending and both
 * timers with FallbackFullScreenAds and the network listeners. Native slots go through
 * loadNativeAd, loadNativeAdFallback and preloadNativeAd, which leave the actual loading to
 * FallbackNativeLoader.
 */
package app.core.ads.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.nativead.NativeAd;
import com.ixrador.activity.MainActivity;
import com.ixrador.activity.PermissionActivity;
import com.ixrador.activity.Tips1Activity;
import com.ixrador.adsdata.activity.AppsPromotionActivity;

import ads.fullscreen.FallbackFullScreenAds;
import app.ads.nativead.GoogleNativeFailedListener;
import app.ads.preload.PreloadFullScreenAd;
import app.core.ads.model.AdConfig;
import app.core.ads.nativead.holder.NativeAdHolder;
import app.mediation.FallbackNativeLoader;
import app.util.prefs.shared.PrefsHelper;

/**
 * The one ad manager: holds the config loaded at splash, decides when an interstitial or native
 * ad shows, and moves between screens once the ad step is over.
 */
public class AdManager {

    /** Set by SplashActivity; null until a config is parsed or built in. */
    public static AdConfig adConfig;

    /** Shared state of the one fullscreen-ad flow that may run at a time. */
    public static boolean adFinished = true;
    /**
     * Set by FallbackFullScreenAds.loadUnity: true while a Unity load is in flight, false when the
     * ad was already ready.
     */
    public static boolean unityPending = false;
    /**
     * Each timer is null when it is not running, because the cancel methods null it, so a null
     * check tells whether one runs.
     */
    public static CountDownTimer loadTimer;
    public static CountDownTimer showTimer;

    public static void log(String tag, String message) {
        // Silent until a config with showLog 1 is loaded.
        if (adConfig != null && adConfig.showLog == 1) {
            Log.d(tag, message);
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for a package that cannot be found.
            return 0;
        }
    }

    public static void cancelLoadTimer() {
        // Calling this with no timer running does nothing.
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
    }

    public static void cancelShowTimer() {
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
    }

    /**
     * Ends the ad step: an ON_BACK intent finishes the activity; any other is started, and
     * FINISH_SCREEN finishes the activity that asked for it.
     */
    public static void goNext(Activity activity, Intent intent) {
        // The dialog is closed first, so it is gone on every exit.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // ON_BACK takes precedence over FINISH_SCREEN: the intent is never started and the current
        // screen just closes.
        if (intent.getBooleanExtra("ON_BACK", false)) {
            activity.finish();
            return;
        }
        activity.startActivity(intent);
        if (intent.getBooleanExtra("FINISH_SCREEN", false)) {
            activity.finish();
        }
    }

    /**
     * The screen after splash: the apps promotion screen when showAppPromotionScreen is 1, else
     * the one its start button would open (permission, then tips unless showTipsScreen is 0, then
     * main). Splash finishes behind it.
     */
    public static void openNextScreen(Activity activity) {
        Intent intent;
        // A null config skips the promotion screen but still shows tips, since only an explicit 0
        // skips them. The RECORD_AUDIO check runs only from API 23 (M) on.
        if (adConfig != null && adConfig.showAppPromotionScreen == 1) {
            intent = new Intent(activity, AppsPromotionActivity.class);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(activity, PermissionActivity.class);
        } else if (adConfig == null || adConfig.showTipsScreen != 0) {
            intent = new Intent(activity, Tips1Activity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        // FINISH_SCREEN makes goNext finish splash after starting the next screen.
        intent.putExtra("FINISH_SCREEN", true);
        goNext(activity, intent);
    }

    /** The loading dialog of an on-demand ad; goNext closes it. */
    private static Dialog loadingDialog;

    /**
     * Every interstitialShowValue-th screen move, and every back press (ON_BACK) that
     * shouldShowBackAd found due, shows an interstitial of the next network of
     * interstitialShowSequence, loaded now (interstitialShowAdsLoading 1) or preloaded; back
     * presses are not counted here. Every request ends in goNext.
     */
    public static void startWithAd(Activity activity, Intent intent) {
        boolean onBack = intent.getBooleanExtra("ON_BACK", false);
        // Back presses bypass the counter because shouldShowBackAd has already counted them. With
        // interstitialShowValue 3, the first two moves go straight on and the third resets the
        // count to 0 and starts an ad.
        if (adConfig == null || (!onBack && !countReached(activity, "FullScreenAdShowValuePos", adConfig.interstitialShowValue))) {
            goNext(activity, intent);
            return;
        }
        // failPos is reset so each flow walks the fail sequence from its start.
        FallbackFullScreenAds.failPos = 0;
        // A value of 1 loads on demand through the fallback path, and any other value shows a
        // preloaded ad. Each path rotates its own stored position.
        if (adConfig.interstitialShowAdsLoading == 1) {
            FallbackFullScreenAds.load(activity, intent, nextNetwork(activity, "FullScreenAdShowSeqPos", adConfig.interstitialShowSequence), false);
        } else {
            PreloadFullScreenAd.show(activity, intent, nextNetwork(activity, "ShowPreload_FullScreenAdSeqPos", adConfig.interstitialShowSequence));
        }
    }

    /** Every show_ads_on_back-th back press is due; the screen then hands it to startWithAd with ON_BACK. */
    public static boolean shouldShowBackAd(Activity activity) {
        return adConfig != null && countReached(activity, "FullScreenAdShowOnBackValuePos", adConfig.showAdsOnBack);
    }

    /** Every show_rate_dialog_value-th request may show the rate dialog. */
    public static boolean shouldShowRateDialog(Activity activity) {
        return adConfig != null && countReached(activity, "RateDialogShowValuePos", adConfig.showRateDialogValue);
    }

    /** Shows the loading dialog while an on-demand ad loads. */
    public static void prepare(Activity activity) {
        // A dialog that is already up is kept, so repeated attempts in one flow show only one.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(activity));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public static void preloadAds(Activity activity) {
        // Preloading happens only in preload mode; on-demand mode loads at show time.
        if (adConfig != null && adConfig.interstitialShowAdsLoading != 1) {
            PreloadFullScreenAd.preload(activity);
        }
    }

    /**
     * The network letter at the position stored under key, moving the position on; letters that
     * name no network are skipped, and "" is returned when none is left.
     */
    public static String nextNetwork(Context context, String key, String sequence) {
        for (int i = 0; i < sequence.length(); i++) {
            // The stored position is taken modulo the length on every read, so a shorter new
            // sequence still gives a valid index, and one step is used per letter looked at,
            // skipped ones included. With "gq" stored at 5, pos 1 is q and is skipped with 2
            // stored, then pos 0 gives g with 1 stored. An empty sequence skips the loop and
            // returns "".
            int pos = PrefsHelper.getInt(context, key, 0) % sequence.length();
            PrefsHelper.putInt(context, key, pos + 1);
            String network = sequence.substring(pos, pos + 1);
            if ("gxbfasu".contains(network)) {
                return network;
            }
        }
        return "";
    }

    /** Counts one request under key; true on every every-th (never when every is 0 or less). */
    private static boolean countReached(Context context, String key, int every) {
        int count = PrefsHelper.getInt(context, key, 0) + 1;
        // The count is stored back as 0 once it reaches every, so with every 3 it runs 1, 2, 0.
        // With every 0 or less it resets on each call, and the every > 0 test keeps the result
        // false.
        PrefsHelper.putInt(context, key, count >= every ? 0 : count);
        return every > 0 && count >= every;
    }

    /**
     * Fills a slot with a native ad: the preloaded one first, else on every nativeShowValue-th
     * load the next network of nativeShowSequence (failures go on through FallbackNativeLoader).
     * The second slot of a screen is filled only when showNativeSecond is 1.
     */
    public static void loadNativeAd(Activity activity, View container, int layoutType, boolean second) {
        // The container must be a LinearLayout. It is hidden first, so it stays hidden on every
        // path that loads nothing.
        LinearLayout layout = (LinearLayout) container;
        layout.setVisibility(View.GONE);
        if (adConfig == null || (second && adConfig.showNativeSecond != 1)) {
            return;
        }
        // A preloaded ad is used once, whatever its key, without counting toward nativeShowValue,
        // and the holder is emptied.
        if (NativeAdHolder.nativeAd != null) {
            log("LoadNativeAd", "show preloaded " + NativeAdHolder.nativeAdKey);
            FallbackNativeLoader.showGoogleNative(activity, layout, NativeAdHolder.nativeAd);
            NativeAdHolder.nativeAd = null;
            NativeAdHolder.nativeAdKey = "";
            return;
        }
        // Unlike countReached, this counter never resets and is counted even when the sequence is
        // empty. With nativeShowValue 2, loads 2, 4 and 6 go on to a network.
        int valuePos = PrefsHelper.getInt(activity, "NativeAdShowValuePos", 0) + 1;
        PrefsHelper.putInt(activity, "NativeAdShowValuePos", valuePos);
        String sequence = adConfig.nativeShowSequence;
        if (adConfig.nativeShowValue <= 0 || valuePos % adConfig.nativeShowValue != 0 || sequence.isEmpty()) {
            return;
        }
        // The sequence position moves only when a load goes ahead, and whatever letter it lands on
        // is passed on as it is.
        int seqPos = PrefsHelper.getInt(activity, "NativeAdShowSeqPos", 0);
        PrefsHelper.putInt(activity, "NativeAdShowSeqPos", seqPos + 1);
        String key = sequence.substring(seqPos % sequence.length(), seqPos % sequence.length() + 1);
        // A false return from load sends the same key to fallback right away.
        if (!FallbackNativeLoader.load(activity, layout, layoutType, key, false)) {
            FallbackNativeLoader.fallback(activity, layout, layoutType, key);
        }
    }

    /** The second ad kind: the networks of nativeShowFailSequence, in turn until one fills. */
    public static void loadNativeAdFallback(Activity activity, View container, int layoutType, boolean second) {
        LinearLayout layout = (LinearLayout) container;
        layout.setVisibility(View.GONE);
        if (adConfig == null || (second && adConfig.showNativeSecond != 1)) {
            return;
        }
        // Unlike loadNativeAd, no counter and no preloaded ad are consulted here.
        FallbackNativeLoader.fallback(activity, layout, layoutType, "");
    }

    /**
     * Preloads into NativeAdHolder, for a later screen, a native ad of the first Google, AdX or
     * Appbaroda network of nativeShowSequence.
     */
    public static void preloadNativeAd(Activity activity, View container, int layoutType, boolean second) {
        if (adConfig == null) {
            return;
        }
        // Stops at the first letter for which loadGoogle reports a started load. With no such
        // letter, nothing is preloaded.
        for (int i = 0; i < adConfig.nativeShowSequence.length(); i++) {
            final String key = adConfig.nativeShowSequence.substring(i, i + 1);
            boolean started = FallbackNativeLoader.loadGoogle(activity, key, new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    log("LoadNativeAd", "preloaded " + key);
                    // A later preload overwrites the held ad and its key.
                    NativeAdHolder.nativeAd = nativeAd;
                    NativeAdHolder.nativeAdKey = key;
                }
            }, new GoogleNativeFailedListener());
            if (started) {
                return;
            }
        }
    }
}
