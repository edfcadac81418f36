package app.ads.preload;

import android.app.Activity;

/**
 * The app-open ad. PLACEHOLDER: the splash issue writes preload, the AdManager issue release.
 */
public class AppOpenHelper {

    public static void preload(Activity activity) {
    }

    public static void release(Activity activity) {
    }
}
