/*
 * Application subclass that stores itself in the static instance when created, so code without a
 * Context can reach it. It stays null until onCreate runs. AppOpenManager's constructor sets
 * appOpenManager.
 */
package com.ixrador.adsdata.ads_utils;

import android.app.Application;

/**
 * The app's application: it keeps itself in instance and holds the app-open ad's manager, which
 * splash makes once the ad config is in.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
