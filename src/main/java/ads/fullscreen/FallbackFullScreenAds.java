/*
 * Runs the on-demand fullscreen ad of one network letter and, when that network fails, walks the
 * fail sequence. AdManager.startWithAd resets failPos and calls load. Google-served letters go on
 * to FullScreenAds, u goes through loadUnity, and f, a and s load here behind the loading dialog
 * under one shared load timer. Every failure ends in loadFallback, which either calls load again
 * with the next different letter or, once the sequence is used up, cancels both timers, sets
 * adFinished and calls goNext.
 */
package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.ixrador.micannouncement.microphone.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;

/**
 * Loads a fullscreen ad on demand, behind the loading dialog, from one network letter of
 * AdConfig. A failed network hands over to loadFallback, which walks interstitialShowFailSequence
 * once per flow and moves on when it runs out.
 */
public class FallbackFullScreenAds {

    private static final String TAG = "FullScreenAdFailed";

    /** Next position in interstitialShowFailSequence; AdManager.startWithAd resets it per flow. */
    public static int failPos;

    /** Read by showListener when it moves on. */
    public static Activity activity;
    public static Intent intent;

    /**
     * Tries the next network of the fail sequence that is not the one that just failed; with none
     * left, the flow ends and moves on.
     */
    public static void loadFallback(Activity activity, Intent intent, String failedKey) {
        // The sequence is read again on each call, while failPos persists through the flow, so
        // each position is tried at most once per flow.
        String sequence = AdManager.adConfig.interstitialShowFailSequence;
        while (failPos < sequence.length()) {
            String network = sequence.substring(failPos, failPos + 1);
            failPos++;
            // Only the letter that just failed is skipped, not earlier ones. With "gfg" after g
            // fails, position 1 loads f and failPos becomes 2; if f then fails, the g at position
            // 2 differs from "f" and is loaded again.
            if (!network.equals(failedKey)) {
                AdManager.log(TAG, failedKey + " failed, fallback " + network);
                // fallback true makes the s branch use StartAppFallbackListener and the u branch
                // use UnityFullScreenTimer.
                load(activity, intent, network, true);
                return;
            }
        }
        // Nothing is left to try. Both timers are cancelled so neither fires into an ended flow,
        // adFinished stops late callbacks such as the AppLovin ones from showing or falling back,
        // and goNext closes the dialog.
        AdManager.cancelLoadTimer();
        AdManager.cancelShowTimer();
        AdManager.adFinished = true;
        AdManager.goNext(activity, intent);
    }

    /**
     * Loads the network's ad behind the loading dialog and shows it; fallback marks a try of the
     * fail sequence.
     */
    public static void load(final Activity activity, final Intent intent, String network, boolean fallback) {
        AdConfig config = AdManager.adConfig;
        // These three letters go to FullScreenAds with their unit id, before the dialog or
        // adFinished is touched here.
        if (network.equals("g") || network.equals("x") || network.equals("b")) {
            // FullScreenAds starts its own load timer.
            AdManager.cancelLoadTimer();
            FullScreenAds.loadFullScreen(activity, intent, googleId(config, network), network);
            return;
        }
        // Any other string counts as a failure of itself and is skipped by trying the next letter.
        // This includes the "" that nextNetwork returns when no letter is usable.
        if (network.length() != 1 || "fasu".indexOf(network) < 0) {
            loadFallback(activity, intent, network);
            return;
        }
        // prepare opens the dialog only if none is up. adFinished is cleared so that load
        // callbacks may show, and any show timer from an earlier step is cancelled.
        AdManager.prepare(activity);
        AdManager.adFinished = false;
        AdManager.cancelShowTimer();
        if (network.equals("u")) {
            loadUnity(activity, intent, fallback);
            return;
        }
        // A running load timer is kept, so it limits the whole wait across the fallbacks.
        if (AdManager.loadTimer == null) {
            // The 20 * 1000 ms counts down in 1000 ms ticks.
            AdManager.loadTimer = new ShowTimeoutTimer(20 * 1000, 1000, activity, intent).start();
        }
        if (network.equals("f")) {
            // A new ad object is made for each attempt, and its listener holds the activity,
            // intent and letter it needs to continue.
            InterstitialAd interstitial = new InterstitialAd(activity, config.facebookInterstitialId);
            interstitial.setAdListener(new FacebookFullScreenListener(activity, intent, network, interstitial));
            interstitial.loadAd();
        } else if (network.equals("a")) {
            loadApplovin(activity, intent, config.applovinInterstitialId);
        } else {
            // A fallback try uses StartAppFallbackListener and a first try uses
            // StartAppFullScreenListener.
            StartAppAd startAppAd = new StartAppAd(activity);
            startAppAd.loadAd(fallback ? new StartAppFallbackListener(startAppAd, activity, intent, network)
                    : new StartAppFullScreenListener(activity, startAppAd, intent));
        }
    }

    /** The interstitial unit of a Google-served network: g Google, x AdX, b Appbaroda. */
    public static String googleId(AdConfig config, String network) {
        // Any letter other than g or x yields the Appbaroda unit, so callers pass only g, x or b.
        return network.equals("g") ? config.googleInterstitialId
                : network.equals("x") ? config.adxInterstitialId : config.appbarodaInterstitialId;
    }

    private static void loadUnity(Activity activity, Intent intent, boolean fallback) {
        String placement = activity.getResources().getString(R.string.unity_fullscreen_id);
        // Both classes' statics are set: FullScreenAds' for its listeners, and this class's for
        // showListener, which has no parameters to reach them.
        FullScreenAds.activity = activity;
        FullScreenAds.intent = intent;
        FallbackFullScreenAds.activity = activity;
        FallbackFullScreenAds.intent = intent;
        // The Unity load timer gives up only while the Unity ad is still pending.
        if (AdManager.loadTimer == null) {
            // Unity uses AdTimeoutTimer rather than the ShowTimeoutTimer of the other networks.
            AdManager.loadTimer = new AdTimeoutTimer(20 * 1000, 1000, activity, intent).start();
        }
        // The ad is already loaded, so unityPending is cleared and a 1000 ms timer shows it. The
        // fallback flag chooses the timer class.
        if (UnityAds.isReady(placement)) {
            AdManager.unityPending = false;
            AdManager.showTimer = fallback ? new UnityFullScreenTimer(1000, 1000, activity).start()
                    : new UnityShowTimer(1000, 1000, activity).start();
        } else {
            // The ad is not ready, so unityPending is set and the listener is attached before
            // initialize and load so that it sees their events.
            AdManager.unityPending = true;
            UnityAds.setListener(new UnityFullScreenListener(activity, intent, "u"));
            UnityAds.initialize(activity, AdManager.adConfig.unityGameId, false);
            UnityAds.load(placement);
        }
    }

    private static void loadApplovin(final Activity activity, final Intent intent, String adUnitId) {
        final MaxInterstitialAd interstitial = new MaxInterstitialAd(adUnitId, activity);
        interstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AdManager.log(TAG, "loadApplovinFullScreen - load");
                // The ad shows only while nothing has ended the flow, that is, while adFinished is
                // still false.
                AdManager.cancelShowTimer();
                AdManager.cancelLoadTimer();
                if (!AdManager.adFinished) {
                    interstitial.showAd();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AdManager.log(TAG, "loadApplovinFullScreen - failed " + error.getMessage());
                // The load timer is left running, so it still caps the total wait across the
                // fallbacks.
                AdManager.cancelShowTimer();
                if (!AdManager.adFinished) {
                    loadFallback(activity, intent, "a");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AdManager.log(TAG, "loadApplovinFullScreen - dismiss");
                AdManager.goNext(activity, intent);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdManager.goNext(activity, intent);
            }
        });
        interstitial.loadAd();
    }

    /** Show listener of a Unity ad shown as a fallback: moves on once it ends or cannot show. */
    public static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            // activity and intent here are this class's static fields, set by loadUnity.
            AdManager.goNext(activity, intent);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            AdManager.log(TAG, "showUnityFullScreen - dismiss");
            AdManager.goNext(activity, intent);
        }
    };
}
