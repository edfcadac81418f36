/*
 * Two static fields shared across the app with no logic: nativeAd starts null and nativeAdKey
 * starts empty until some caller sets them.
 */
package app.core.ads.nativead.holder;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native ad preloaded for a later screen (a Google, AdX or Appbaroda unit), and the key of the
 * network that loaded it.
 */
public class NativeAdHolder {

    public static NativeAd nativeAd;
    public static String nativeAdKey = "";
}
