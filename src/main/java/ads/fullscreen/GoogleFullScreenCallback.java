package ads.fullscreen;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import app.core.ads.manager.AdManager;

/**
 * Content callback for a shown Google interstitial. Dismissal and a failure to show move on.
 */
public class GoogleFullScreenCallback extends FullScreenContentCallback {

    private static final String TAG = "LoadingDialogAd";

    // Activity and intent captured by the load callback that created this instance.
    private final Activity activity;
    private final Intent intent;
    /**
     * Load callback that created this instance. None of the methods here read it.
     */
    public final AdManagerInterstitialAdLoadCallback loader;

    public GoogleFullScreenCallback(AdManagerInterstitialAdLoadCallback loader, Activity activity, Intent intent) {
        this.loader = loader;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The load callback has cancelled both timers, so no timer is left to move on.
        AdManager.goNext(activity, intent);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdManager.log(TAG, "loadGoogleFullScreen - dismiss");
        // Moves on without checking adFinished, because only a shown ad can be dismissed.
        AdManager.goNext(activity, intent);
    }
}
