/*
 * Thin wrappers that read and write single values in one private preferences file. Every call
 * looks the file up by name. Each write goes into memory at once and is saved to disk in the
 * background, so a read right after it already sees the new value.
 */
package app.util.prefs.shared;

import android.content.Context;

/**
 * The app's settings file "myPref": ad counters, the cached config response and the rate flags.
 */
public class PrefsHelper {

    public static final String FILE = "myPref";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * A key that was never written returns defaultValue; NotifyReceiver reads the stored config
     * response this way.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
