/*
 * Stand-in for StartApp's StartAppAd (fullscreen). The app names no StartApp id, so every load is
 * filled. showAd() reports displayed, then hidden, or not displayed when no ad is ready. Every
 * callback is posted on the main looper.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public boolean showAd(final AdDisplayListener listener) {
        final boolean shown = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    listener.adDisplayed(StartAppAd.this);
                    // Hidden follows displayed at once in this stub; StartApp reports adHidden
                    // only when the user closes the ad.
                    listener.adHidden(StartAppAd.this);
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        return shown;
    }
}
