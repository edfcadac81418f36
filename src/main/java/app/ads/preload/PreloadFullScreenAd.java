/*
 * Keeps one preloaded interstitial per network in static fields and shows it on request. preload
 * takes the next letter of interstitialShowSequence from a stored position and loads it unless its
 * ad is ready. show, called by AdManager.startWithAd with a separately stored position, shows the
 * held ad, or with none preloads and hands over to FallbackFullScreenAds. Listeners such as
 * PreloadApplovinFullScreenListener then preload again and move on with the stored activity and
 * intent.
 */
package app.ads.preload;

import android.app.Activity;
import android.content.Intent;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.ixrador.micannouncement.microphone.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import ads.fullscreen.FallbackFullScreenAds;
import ads.fullscreen.FullScreenAds;
import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;

/**
 * The preloaded fullscreen ads (interstitialShowAdsLoading 0). Each preload loads the next network
 * of interstitialShowSequence; a show takes the held ad of the network asked for, and the
 * listeners move on to activity / intent once it closes.
 */
public class PreloadFullScreenAd {

  private static final String TAG = "PreloadFullScreenAd";

  public static Activity activity;
  public static Intent intent;

  public static AdManagerInterstitialAd googleAd;
  public static InterstitialAd facebookAd;
  public static StartAppAd startAppAd;
  public static MaxInterstitialAd applovinAd;

  /** Loads the ad of the next network in the preload order, unless one is held for it. */
  public static void preload(Activity activity) {
    PreloadFullScreenAd.activity = activity;
    AdConfig config = AdManager.adConfig;
    // The preload position has its own key, separate from the show position, so the two rotations
    // can point at different letters. With "gf" each steps g, f, g on its own.
    String network = AdManager.nextNetwork(activity, "Preload_FullScreenAdSeqPos",
        config.interstitialShowSequence);
    // "" means no letter names a network. A ready ad is kept rather than replaced.
    if (network.length() == 0 || isReady(activity, network)) {
      return;
    }
    if (network.equals("f")) {
      facebookAd = new InterstitialAd(activity, config.facebookInterstitialId);
      facebookAd.setAdListener(new PreloadFacebookFullScreenListener());
      facebookAd.loadAd();
    } else if (network.equals("s")) {
      new StartAppAd(activity).loadAd(new StartAppEventListener());
    } else if (network.equals("a")) {
      applovinAd = new MaxInterstitialAd(config.applovinInterstitialId, activity);
      applovinAd.setListener(new PreloadApplovinFullScreenListener());
      applovinAd.loadAd();
    } else if (network.equals("u")) {
      // Unity keeps the loaded ad inside its SDK, so readiness is asked of UnityAds rather than
      // held in a field.
      UnityAds.setListener(new PreloadUnityFullScreenListener());
      UnityAds.initialize(activity, config.unityGameId, false);
      UnityAds.load(activity.getResources().getString(R.string.unity_fullscreen_id));
    } else {
      // The letter here can only be g, x or b, since nextNetwork returns letters of "gxbfasu" and
      // the rest are handled above. All three share googleAd.
      AdManagerInterstitialAd.load(activity, FallbackFullScreenAds.googleId(config, network),
          new AdManagerAdRequest.Builder().build(),
          new PreloadCallback());
    }
  }

  /**
   * Shows the held ad of the network; with none, preloads for the next time and hands over to
   * the fail sequence.
   */
  public static void show(Activity activity, Intent intent, String network) {
    PreloadFullScreenAd.activity = activity;
    PreloadFullScreenAd.intent = intent;
    // No ready ad: preload refills for a later show, then the fail sequence starts with the first
    // letter that is not this one.
    if (!isReady(activity, network)) {
      preload(activity);
      FallbackFullScreenAds.loadFallback(activity, intent, network);
    } else if (network.equals("f")) {
      facebookAd.show();
    } else if (network.equals("s")) {
      startAppAd.showAd(new StartAppFullScreenListener());
    } else if (network.equals("a")) {
      applovinAd.showAd();
    } else if (network.equals("u")) {
      // FullScreenAds' statics are set because its unityShowListener moves on with them.
      FullScreenAds.activity = activity;
      FullScreenAds.intent = intent;
      UnityAds.show(activity, activity.getResources().getString(R.string.unity_fullscreen_id),
          FullScreenAds.unityShowListener);
    } else {
      googleAd.show(activity);
    }
  }

  private static boolean isReady(Activity activity, String network) {
    if (network.equals("f")) {
      return facebookAd != null && facebookAd.isAdLoaded();
    } else if (network.equals("s")) {
      return startAppAd != null && startAppAd.isReady();
    } else if (network.equals("a")) {
      return applovinAd != null && applovinAd.isReady();
    } else if (network.equals("u")) {
      return UnityAds.isReady(activity.getResources().getString(R.string.unity_fullscreen_id));
    }
    // Any held Google-served ad counts as ready for g, x and b alike, so a show for x may use an
    // ad loaded for g.
    return (network.equals("g") || network.equals("x") || network.equals("b")) && googleAd != null;
  }

  /** Load callback of the preloaded Google / AdX / Appbaroda ad. */
  public static class PreloadCallback extends AdManagerInterstitialAdLoadCallback {

    @Override public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
      AdManager.log(TAG, "preloadGoogleFullScreen - load");
      // The full-screen callback is attached at load time, so the show path only calls
      // googleAd.show.
      googleAd = interstitialAd;
      interstitialAd.setFullScreenContentCallback(new PreloadGoogleFullScreenCallback(this));
    }

    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
      // A failure leaves googleAd as it was.
      AdManager.log(TAG, "preloadGoogleFullScreen - failed " + loadAdError.getMessage());
    }
  }
}
