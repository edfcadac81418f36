/*
 * Runs the app as a console walkthrough. show() builds an activity from an intent, idles the main
 * looper and prints its visible texts. start() then polls the launcher screen, printing each newly
 * shown dialog, until that screen starts another activity, which it shows before stopping. The
 * server is stopped in finally on every path.
 */
package com.ixrador.adsdata.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.server.ConfigServer;

/**
 * The README's start, not a test: the config server stand-in with the sample config (none with
 * -Dserver=off), then the app's launcher screen under Robolectric, printing each screen it reaches
 * and the texts it shows, up to the screen after splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Any value of the server property other than "off", including none, starts the server on
        // the sample config.
        ConfigServer server = "off".equals(System.getProperty("server")) ? null
                : new ConfigServer(ConfigServer.DEFAULT_PORT, new File(ConfigServer.SAMPLE));
        System.out.println(server == null ? "Config server: off" : "Config server: " + ConfigServer.SAMPLE);
        try {
            // The manifest's launcher entry gives this intent, so the walk starts where a real
            // launch would.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = show(intent);
            Dialog dialog = null;
            // Up to 1200 rounds of 50 ms, about 60 s plus idle time, before giving up with the "No
            // screen" line.
            for (int i = 0; i < 1200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // Comparing with the dialog last printed prints each dialog only once, and
                // isShowing skips dismissed ones. Before any dialog exists both sides are null, so
                // isShowing is never called on null.
                if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()) {
                    dialog = ShadowDialog.getLatestDialog();
                    System.out.println("Dialog:");
                    printTexts(dialog.getWindow().getDecorView());
                }
                // Only intents started by the first screen are watched; the walk ends at the first
                // one found.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    show(next);
                    return;
                }
                Thread.sleep(50);
            }
            System.out.println("No screen after " + screen.getClass().getSimpleName());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        // The launcher and splash intents name an explicit component, whose class is loaded and
        // cast unchecked to an Activity type.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted during setup, so texts set after launch are printed too.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + type.getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE, INVISIBLE included,
     * hides its whole subtree, and empty TextViews, buttons among them, print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
