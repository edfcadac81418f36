/*
 * Counts started activities through the application's lifecycle callbacks and shows the preloaded
 * app-open ad only when that count rises from 0 to 1. showAdIfAvailable takes the ad out of
 * AppOpenHelper's static slot so it is shown once. It also sets AppOpenHelper.showing so a second
 * ad cannot stack on it. On dismissal or a failed show, the flag is cleared and the next ad is
 * preloaded.
 */
package com.ixrador.adsdata.ads_utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.preload.AppOpenHelper;
import app.core.ads.manager.AdManager;

/**
 * Shows the app-open ad preloaded by AppOpenHelper when the app comes back to the front (its first
 * started activity after none was), if appOpenMain is 1. Made at splash, which is in front then.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public final MyApplication application;
    /**
     * Starts at 1 because the splash is already started when this is made. Example: main starts
     * (2), splash stops (1), the app goes to the background (0), and the user returns (1), which
     * shows the ad.
     */
    public int startedActivities = 1;

    public AppOpenManager(MyApplication application, Activity activity) {
        this.application = application;
        // One manager per process: a later splash replaces the earlier one.
        if (application.appOpenManager != null) {
            application.unregisterActivityLifecycleCallbacks(application.appOpenManager);
        }
        application.appOpenManager = this;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void showAdIfAvailable(final Activity activity) {
        // Nothing happens when there is no config, the app-open switch is not 1, or an ad is
        // already on screen.
        if (AdManager.adConfig == null || AdManager.adConfig.appOpenMain != 1 || AppOpenHelper.showing) {
            return;
        }
        AppOpenAd ad = AppOpenHelper.appOpenAd;
        // With no ad ready, a load is started for the next return, and this return shows nothing.
        if (ad == null) {
            AppOpenHelper.preload(activity);
            return;
        }
        // The slot is cleared and the loaded flag dropped before show(), so a later start cannot
        // reuse this ad.
        AppOpenHelper.appOpenAd = null;
        AppOpenHelper.showing = true;
        AdManager.adConfig.appOpenLoaded = false;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AdManager.log("AppOpenManager", "app open dismissed");
                AppOpenHelper.showing = false;
                AppOpenHelper.preload(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenHelper.showing = false;
                AppOpenHelper.preload(activity);
            }
        });
        ad.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Only the step from 0 to 1 shows an ad; moving between screens keeps the count at 1 or
        // more.
        if (startedActivities == 1) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
