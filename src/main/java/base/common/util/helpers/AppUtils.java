/*
 * Builds store and share intents. Store links try the market: scheme first and fall back to the
 * same page on the web. Sharing sends this app's label and web link through the system chooser.
 */
package base.common.util.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Store pages and sharing: the page of one app, this app's share text, and the maker's other apps.
 */
public class AppUtils {

    public static final String STORE_APP = "market://details?id=";
    public static final String WEB_APP = "https://play.google.com/store/apps/details?id=";
    public static final String WEB_MORE_APPS = "https://play.google.com/store/apps/developer?id=";

    /** Opens the store page of the app with this package name, on the web when no store app is there. */
    public static void openAppPage(Activity activity, String packageName) {
        open(activity, STORE_APP + packageName, WEB_APP + packageName);
    }

    /** Shares a link to this app's store page. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is the app's displayed label, read from its own application info.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        intent.putExtra(Intent.EXTRA_TEXT, WEB_APP + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** Opens the store's list of the maker's apps. */
    public static void openMoreApps(Activity activity) {
        open(activity, "market://search?q=pub:IxraDor", WEB_MORE_APPS + "IxraDor");
    }

    private static void open(Activity activity, String storeUri, String webUri) {
        // Only ActivityNotFoundException triggers the web fallback; it is thrown when nothing can
        // handle the market: link.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
