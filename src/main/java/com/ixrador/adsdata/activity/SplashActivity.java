/*
 * Starts the app by fetching an ad configuration from a remote endpoint. If that fails it falls
 * back to the last saved response, and then to a built-in configuration. onCreate clears the
 * static ad state, stores the decoded base URL and token, and then either runs FetchConfigTask or
 * shows a retry dialog when offline. The task parses the JSON into AdManager.adConfig in the
 * background, then on the main thread resets stored counters and picks a path. Each path with a
 * parsed config goes through checkAppUpdate, which shows an update dialog or calls
 * AdManager.openNextScreen.
 */
package com.ixrador.adsdata.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixrador.adsdata.ads_utils.AppOpenManager;
import com.ixrador.adsdata.ads_utils.MyApplication;
import com.ixrador.adsdata.notification.NotifyReceiver;
import com.ixrador.micannouncement.microphone.R;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import ui.promotion.clicks.RetryConnectionClickListener;
import app.ads.preload.AppOpenHelper;
import app.core.ads.manager.AdManager;
import app.core.ads.manager.NotNowClickListener;
import app.core.ads.manager.UpdateClickListener;
import app.core.ads.model.AdConfig;
import app.core.ads.nativead.holder.NativeAdHolder;
import ui.listeners.ConnectionCheckActivity;
import app.util.prefs.shared.PrefsHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends ConnectionCheckActivity {

    static {
        // The static block runs once, when the class is initialized. The library must be loaded
        // before getJniString1 or getJniString2 can be called.
        System.loadLibrary("native-lib");
    }

    /**
     * Both return Base64 text that onCreate decodes as UTF-8 and stores under BASE_URL and TOKEN.
     */
    public final native String getJniString1();
    public final native String getJniString2();

    /**
     * An inner, non-static class, so it can call parseAdsResponse and use the activity as a
     * Context from both of its steps. doInBackground runs off the main thread and onPostExecute
     * runs on it afterwards.
     */
    public class FetchConfigTask extends AsyncTask<String, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute. It stays false when the request
         * throws or the body does not parse into a config.
         */
        public boolean loaded = false;

        public HttpClient httpClient = HttpClients.createDefault();

        public FetchConfigTask() {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... strings) {
            HttpGet req;
            try {
                // The request URL is the stored base URL with the package name appended. If
                // BASE_URL was never stored, the getString default is an empty string.
                req = new HttpGet(PrefsHelper.getString(SplashActivity.this, "BASE_URL", "") + getPackageName());
                req.setHeader("Authorization", PrefsHelper.getString(SplashActivity.this, "TOKEN", ""));
                RequestConfig.Builder requestConfig = RequestConfig.custom();
                // Both timeouts are 60000 ms (60 seconds): one for obtaining a connection from the
                // pool, one for waiting on socket data. At most one redirect is followed.
                requestConfig.setConnectionRequestTimeout(60000).setMaxRedirects(1);
                requestConfig.setSocketTimeout(60000).setMaxRedirects(1);
                req.setConfig(requestConfig.build());
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string for status codes below 300.
                // For 300 or above it throws an HttpResponseException, which the
                // ClientProtocolException catch below receives, leaving loaded false.
                String response = httpClient.execute(req, responseHandler);
                loaded = parseAdsResponse(response);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Twelve stored position counters are set to zero on every launch, whether the fetch
            // worked or not. Any code reading these keys later sees zero at the start of this
            // launch.
            PrefsHelper.putInt(SplashActivity.this, "FullScreenAdShowValuePos",0);
            PrefsHelper.putInt(SplashActivity.this, "FullScreenAdShowSeqPos",0);
            PrefsHelper.putInt(SplashActivity.this, "Preload_FullScreenAdSeqPos",0);
            PrefsHelper.putInt(SplashActivity.this, "ShowPreload_FullScreenAdSeqPos",0);
            PrefsHelper.putInt(SplashActivity.this, "BannerAdShowValuePos",0);
            PrefsHelper.putInt(SplashActivity.this, "BannerAdShowSeqPos",0);
            PrefsHelper.putInt(SplashActivity.this, "NativeAdShowValuePos",0);
            PrefsHelper.putInt(SplashActivity.this, "NativeAdShowSeqPos",0);
            PrefsHelper.putInt(SplashActivity.this, "RewardedAdShowValuePos",0);
            PrefsHelper.putInt(SplashActivity.this, "RewardedAdShowSeqPos",0);
            PrefsHelper.putInt(SplashActivity.this, "FullScreenAdShowOnBackValuePos",0);
            PrefsHelper.putInt(SplashActivity.this, "RateDialogShowValuePos",0);

            // A freshly fetched config takes this path: app-open setup and preload, then the
            // update check, then the notification alarm when show_notification is 1.
            if (loaded) {
                new AppOpenManager(MyApplication.instance, SplashActivity.this);
                AppOpenHelper.preload(SplashActivity.this);
                checkAppUpdate();
                if (AdManager.adConfig != null && AdManager.adConfig.showNotification == 1) {
                    scheduleNotification();
                }
            } else {
                // With no fresh config, this tries the string saved under RESPONSE in the myPref
                // preferences. parseAdsResponse saves each parsed response under RESPONSE through
                // PrefsHelper, and an empty default makes it return false.
                if (parseAdsResponse(getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("RESPONSE", ""))) {
                    new AppOpenManager(MyApplication.instance, SplashActivity.this);
                    AppOpenHelper.preload(SplashActivity.this);
                    checkAppUpdate();
                    if (AdManager.adConfig != null && AdManager.adConfig.showNotification == 1) {
                        scheduleNotification();
                    }
                } else {
                    // No config, show applovin ads
                    AdConfig adc = new AdConfig();
                    // The built-in config sets only these fields: interstitial sequence "a" with
                    // value 2 and ads-loading 0, native sequence "a" with value 1, rate dialog
                    // value 1, and the AppLovin ids from string resources. This path skips
                    // AppOpenManager, the update check and the notification. It opens the next
                    // screen directly.
                    adc.interstitialShowSequence = "a";
                    adc.interstitialShowValue = 2;
                    adc.interstitialShowAdsLoading = 0;
                    adc.nativeShowSequence = "a";
                    adc.nativeShowValue = 1;
                    adc.showRateDialogValue = 1;
                    adc.applovinInterstitialId = getResources().getString(R.string.applovin_fullscreen_id);
                    adc.applovinNativeId = getResources().getString(R.string.applovin_native_id);;
                    AdManager.adConfig = adc;
                    AppOpenHelper.preload(SplashActivity.this);
                    AdManager.openNextScreen(SplashActivity.this);
                }
            }
        }
    }

    /**
     * Returns true only when the text is a JSON object holding a "data" object. Null or blank
     * text, a missing "data", or malformed JSON (caught below) all return false and leave
     * AdManager.adConfig unchanged. For example, {"data":{}} returns true with a default AdConfig,
     * because a missing "ads_data" only skips the field reads.
     */
    public final boolean parseAdsResponse(String jsonString) {
        try {
            if (jsonString != null && jsonString.trim().length() > 0) {
                JSONObject jObject = new JSONObject(jsonString);
                JSONObject dataObj = jObject.optJSONObject("data");
                if (dataObj != null) {
                    AdConfig adc = new AdConfig();
                    JSONObject adsObj = dataObj.optJSONObject("ads_data");
                    if (adsObj != null) {
                        // org.json's optString returns "" and optInt returns 0 for missing keys,
                        // so an absent field ends up empty or zero rather than throwing.
                        adc.appOpenSplash = adsObj.optString("app_open_splash");
                        adc.appOpenMain = adsObj.optInt("app_open_main");
                        adc.appOpenSequence = adsObj.optString("app_open_sequence");
                        adc.appOpenFailSequence = adsObj.optString("app_open_fail_sequence");

                        adc.interstitialShowSequence = adsObj.optString("interstitial_show_sequence");
                        adc.interstitialShowValue = adsObj.optInt("interstitial_show_value");
                        adc.interstitialShowFailSequence = adsObj.optString("interstitial_show_fail_sequence");
                        adc.interstitialShowAdsLoading = adsObj.optInt("interstitial_show_ads_loading");

                        adsObj.optString("banner_show_sequence");
                        adsObj.optInt("banner_show_value");
                        adsObj.optString("banner_show_fail_sequence");

                        adc.nativeShowSequence = adsObj.optString("native_show_sequence");
                        adc.nativeShowValue = adsObj.optInt("native_show_value");
                        adc.nativeShowFailSequence = adsObj.optString("native_show_fail_sequence");
                        adc.nativePreload = adsObj.optInt("native_preload");
                        adsObj.optInt("native_list_show_value");

                        adsObj.optString("rewarded_show_sequence");
                        adsObj.optInt("rewarded_show_value");
                        adsObj.optString("rewarded_show_fail_sequence");

                        adc.appVersionCode = adsObj.optInt("app_version_code");
                        adc.appUpdateDialog = adsObj.optInt("app_update_dialog");
                        adc.showAppPromotionScreen = adsObj.optInt("show_app_promotion_screen");
                        adc.showAdsIcon = adsObj.optInt("show_ads_icon");
                        adc.showTipsScreen = adsObj.optInt("show_tips_screen");
                        adc.showRateDialogValue = adsObj.optInt("show_rate_dialog_value");
                        adc.showLog = adsObj.optInt("show_log");
                        adsObj.optInt("show_toast");
                        adc.googleInterstitialId = adsObj.optString("google_interstitial_id");
                        adsObj.optString("google_banner_id");
                        adc.googleNativeId = adsObj.optString("google_native_id");
                        adc.googleAppOpenId = adsObj.optString("google_appopen_id");
                        adsObj.optString("google_rewarded_id");
                        adc.adxInterstitialId = adsObj.optString("adx_interstitial_id");
                        adsObj.optString("adx_banner_id");
                        adc.adxNativeId = adsObj.optString("adx_native_id");
                        adc.adxAppOpenId = adsObj.optString("adx_appopen_id");
                        adsObj.optString("adx_rewarded_id");
                        adc.appbarodaInterstitialId = adsObj.optString("appbaroda_interstitial_id");
                        adsObj.optString("appbaroda_banner_id");
                        adc.appbarodaNativeId = adsObj.optString("appbaroda_native_id");
                        adc.appbarodaAppOpenId = adsObj.optString("appbaroda_appopen_id");
                        adsObj.optString("appbaroda_rewarded_id");
                        adc.facebookInterstitialId = adsObj.optString("facebook_interstitial_id");
                        adsObj.optString("facebook_banner_id");
                        adc.facebookNativeId = adsObj.optString("facebook_native_id");
                        adsObj.optString("facebook_native_banner_id");
                        adc.applovinInterstitialId = adsObj.optString("applovin_interstitial_id");
                        adsObj.optString("applovin_banner_id");
                        adc.applovinNativeId = adsObj.optString("applovin_native_id");
                        adc.unityGameId = adsObj.optString("unity_game_id");
                        adsObj.optString("qureka_url");

                        adc.showNotification = adsObj.optInt("show_notification");
                        adc.notificationTime = adsObj.optString("notification_time");
                        adc.notificationTitle = adsObj.optString("notification_title");
                        adc.notificationText = adsObj.optString("notification_text");


                        adc.showAdsOnBack = adsObj.optInt("show_ads_on_back");
                        adc.showNativeSecond = adsObj.optInt("show_native_second");

                        adc.showLieDetector = adsObj.optInt("is_lie_detector_show");
                        adc.nativeButtonColor = adsObj.optString("native_button_color");
                    }

                    // Each app list replaces the AdConfig default only when the key holds an array
                    // with at least one element. An empty array is ignored.
                    if (dataObj.optJSONArray("recommended_apps") != null && dataObj.optJSONArray("recommended_apps").length() > 0) {
                        adc.recommendedApps = dataObj.optJSONArray("recommended_apps");
                    }
                    if (dataObj.optJSONArray("top_rated_apps") != null && dataObj.optJSONArray("top_rated_apps").length() > 0) {
                        adc.topRatedApps = dataObj.optJSONArray("top_rated_apps");
                    }

                    // The three loaded flags start false in every new config, including one
                    // rebuilt from the saved response.
                    adc.appOpenLoaded = false;
                    adc.interstitialLoaded = false;
                    adc.nativeLoaded = false;

                    // The parsed config becomes the shared static config before the response is
                    // saved, so it is in place for the caller's next steps. Saving under RESPONSE
                    // is what the offline fallback in onPostExecute reparses.
                    AdManager.adConfig = adc;
                    PrefsHelper.putString(SplashActivity.this, "RESPONSE", jsonString);

                    AdManager.log("SplashActivity",  "adVersionCode: " + getResources().getString(R.string.ad_version_code));
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void checkAppUpdate() {

        // appUpdateDialog 0 skips the check. Example: with a value of 1, server version 12 and
        // installed version 10, the dialog shows both buttons. With a value of 2 the not-now
        // button is hidden, and because the dialog cannot be cancelled, update is the only choice.
        if (AdManager.adConfig != null && AdManager.adConfig.appUpdateDialog > 0) {
            // When the server version equals or is below the installed version, no dialog appears
            // and the next screen opens.
            if (AdManager.adConfig.appVersionCode > AdManager.getVersionCode(this)) {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_app_update);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                TextView updateButton = dialog.findViewById(R.id.tv_update_app);
                TextView notNowButton = dialog.findViewById(R.id.tv_not_now);
                if(AdManager.adConfig != null && AdManager.adConfig.appUpdateDialog == 2){
                    notNowButton.setVisibility(View.GONE);
                } else {
                    notNowButton.setVisibility(View.VISIBLE);
                }
                updateButton.setOnClickListener(new UpdateClickListener(this));
                notNowButton.setOnClickListener(new NotNowClickListener(dialog, this));
                dialog.show();
            } else {
                AdManager.openNextScreen(this);
            }
        } else  {
            AdManager.openNextScreen(this);
        }
    }

    /**
     * The broadcast goes to NotifyReceiver. Request code 0 and the same intent identify the same
     * PendingIntent on each call, so AlarmManager replaces the earlier alarm instead of adding
     * one.
     */
    public final void scheduleNotification(){
        Intent intent = new Intent(this, NotifyReceiver.class);
        PendingIntent pendingIntent = null;
        // SDK levels above R are Android 12 and later, where a PendingIntent must declare its
        // mutability. FLAG_IMMUTABLE is added there, while older versions pass no flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first broadcast is due immediately and repeats about once an hour. RTC_WAKEUP wakes
        // the device to deliver it.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // init nullity
        AdManager.adConfig = null;
        // The static native ad state is cleared along with the config, so nothing from an earlier
        // run in the same process is reused. RATE_NOT_NOW is also reset to false on each launch.
        NativeAdHolder.nativeAd = null;
        NativeAdHolder.nativeAdKey = "";
        PrefsHelper.putBoolean(SplashActivity.this, "RATE_NOT_NOW", false);

        // Both values must be stored before FetchConfigTask runs, because doInBackground reads
        // BASE_URL and TOKEN back from preferences rather than receiving them directly.
        byte[] data = Base64.decode(getJniString1(), Base64.DEFAULT);
        PrefsHelper.putString(SplashActivity.this, "BASE_URL", new String(data, StandardCharsets.UTF_8));

        data = Base64.decode(getJniString2(), Base64.DEFAULT);
        PrefsHelper.putString(SplashActivity.this, "TOKEN", new String(data, StandardCharsets.UTF_8));

        // Offline, no fetch starts and no fallback config is set here. Only the non-cancellable
        // dialog's try-again listener, which is given this activity and the dialog, can move
        // things forward.
        if(AdManager.isNetworkAvailable(this)) {
            new FetchConfigTask().execute();
        } else {
            Dialog noInternetDialog = new Dialog(this);
            noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            noInternetDialog.setContentView(R.layout.dialog_no_internet);
            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            noInternetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            noInternetDialog.setCancelable(false);
            noInternetDialog.findViewById(R.id.tv_try_again).setOnClickListener(new RetryConnectionClickListener(this, noInternetDialog));
            noInternetDialog.show();
        }
    }
}
