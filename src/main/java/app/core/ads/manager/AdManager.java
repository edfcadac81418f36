package app.core.ads.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.ixrador.activity.MainActivity;
import com.ixrador.activity.PermissionActivity;
import com.ixrador.activity.Tips1Activity;
import com.ixrador.adsdata.activity.AppsPromotionActivity;

import app.core.ads.model.AdConfig;

/**
 * The one ad manager: holds the config loaded at splash, decides when an interstitial or native
 * ad shows, and moves between screens once the ad step is over.
 */
public class AdManager {

    /** Set by SplashActivity; null until a config is parsed or built in. */
    public static AdConfig adConfig;

    /** Shared state of the one fullscreen-ad flow that may run at a time. */
    public static boolean adFinished = true;
    public static boolean unityPending = false;
    public static CountDownTimer loadTimer;
    public static CountDownTimer showTimer;

    public static void log(String tag, String message) {
        if (adConfig != null && adConfig.showLog == 1) {
            Log.d(tag, message);
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void cancelLoadTimer() {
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
        if (adConfig != null && adConfig.showAppPromotionScreen == 1) {
            intent = new Intent(activity, AppsPromotionActivity.class);
        } else if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(activity, PermissionActivity.class);
        } else if (adConfig == null || adConfig.showTipsScreen != 0) {
            intent = new Intent(activity, Tips1Activity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        intent.putExtra("FINISH_SCREEN", true);
        goNext(activity, intent);
    }

    // ---- interstitial step (AdManager issue) ----

    public static void startWithAd(Activity activity, Intent intent) {
        goNext(activity, intent);
    }

    public static boolean shouldShowBackAd(Activity activity) {
        return false;
    }

    public static boolean shouldShowRateDialog(Activity activity) {
        return true;
    }

    public static void prepare(Activity activity) {
    }

    public static void preloadAds(Activity activity) {
    }

    // ---- native ads (native-ads issue) ----

    public static void loadNativeAd(Activity activity, View container, int layoutType, boolean second) {
    }

    public static void loadNativeAdFallback(Activity activity, View container, int layoutType, boolean second) {
    }

    public static void preloadNativeAd(Activity activity, View container, int layoutType, boolean second) {
    }
}
