/*
 * Plain data holder with public mutable fields and no methods; every String starts as "" and every
 * int at 0, so unset values are empty or zero rather than null, except the two JSONArray fields,
 * which start null, and the booleans, which start false.
 */
package app.core.ads.model;

import org.json.JSONArray;

/**
 * The ad config that SplashActivity parses from the server (or builds in). Sequences name the ad
 * networks to try, one letter each, in order: g Google, x AdX, b Appbaroda, f Facebook,
 * a AppLovin, u Unity, s StartApp; any other character is skipped.
 */
public class AdConfig {

    public String appOpenSplash = "";
    public int appOpenMain;
    public String appOpenSequence = "";
    public String appOpenFailSequence = "";

    public String interstitialShowSequence = "";
    public int interstitialShowValue;
    public String interstitialShowFailSequence = "";
    public int interstitialShowAdsLoading;

    public String nativeShowSequence = "";
    public int nativeShowValue;
    /**
     * FallbackNativeLoader.fallback reads this and tries only the letters after the one that
     * failed; an empty value means nothing is tried and the slot is hidden.
     */
    public String nativeShowFailSequence = "";
    public int nativePreload;

    public int appVersionCode;
    public int appUpdateDialog;
    public int showAppPromotionScreen;
    public int showAdsIcon;
    public int showTipsScreen;
    public int showRateDialogValue;
    public int showLog;

    /**
     * The native ids are picked by key: g, x and b in FallbackNativeLoader.loadGoogle, and f and a
     * in FallbackNativeLoader.load.
     */
    public String googleInterstitialId = "";
    public String googleNativeId = "";
    public String googleAppOpenId = "";
    public String adxInterstitialId = "";
    public String adxNativeId = "";
    public String adxAppOpenId = "";
    public String appbarodaInterstitialId = "";
    public String appbarodaNativeId = "";
    public String appbarodaAppOpenId = "";
    public String facebookInterstitialId = "";
    public String facebookNativeId = "";
    public String applovinInterstitialId = "";
    public String applovinNativeId = "";
    public String unityGameId = "";

    public int showNotification;
    public String notificationTime = "";
    public String notificationTitle = "";
    public String notificationText = "";

    public int showAdsOnBack;
    public int showNativeSecond;
    public int showLieDetector;
    /**
     * showGoogleNative uses this only when it is non-blank and not "0", and then passes it to
     * Color.parseColor.
     */
    public String nativeButtonColor = "";

    /**
     * Null until assigned, so readers must check before iterating.
     */
    public JSONArray recommendedApps;
    public JSONArray topRatedApps;

    public boolean appOpenLoaded;
    public boolean interstitialLoaded;
    public boolean nativeLoaded;
}
