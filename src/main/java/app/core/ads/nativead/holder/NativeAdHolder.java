package app.core.ads.nativead.holder;

/**
 * The native ad preloaded for a later screen, and the key of the network that loaded it.
 * PLACEHOLDER: the native-ads issue gives nativeAd its type.
 */
public class NativeAdHolder {

    public static Object nativeAd;
    public static String nativeAdKey = "";
}
