package com.ixrador.adsdata.ads_utils;

import android.app.Application;

/**
 * The app's application: it keeps itself in instance for the app-open ad.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
