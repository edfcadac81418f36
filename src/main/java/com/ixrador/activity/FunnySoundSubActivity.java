/*
 * Sound board screen: each of nine image buttons plays one short raw audio clip, and a tenth image
 * acts as back. All clips share the single mediaPlayer field. Every sound tap releases the current
 * player before creating and starting a new one, so at most one clip is heard at a time. Back,
 * from the key or the image, pauses that player and then either hands a bare intent marked ON_BACK
 * to AdManager or finishes. onCreate picks native or fallback ad loading from AdManager.adConfig,
 * and onDestroy releases the player still held at the end.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrador.micannouncement.microphone.R;
import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;
import ui.listeners.ConnectionCheckActivity;

public class FunnySoundSubActivity extends ConnectionCheckActivity {

    public ImageView airHornButton;
    public ImageView backButton;
    public ImageView clapsButton;
    public ImageView fartButton;
    public ImageView laughButton;
    /**
     * Shared by every sound listener, onBackPressed and onDestroy. It holds whichever player was
     * assigned last, and each earlier one was released by the tap that replaced it.
     */
    public MediaPlayer mediaPlayer;
    public ImageView omgButton;
    public ImageView policeButton;
    public ImageView punchButton;
    public ImageView remoteButton;
    public ImageView whistleButton;


    @Override
    public void onBackPressed() {
        // Only pauses. The player is not released here, so the next sound tap can still pause and
        // release it; onDestroy releases the last one.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        // When AdManager says a back ad is due, the intent has no target component, only the
        // ON_BACK extra, and this method does not call finish on that path.
        if (AdManager.shouldShowBackAd(FunnySoundSubActivity.this)) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.startWithAd(FunnySoundSubActivity.this, intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_funny_sound_in);

        AdConfig config = AdManager.adConfig;
        // A null config falls to the banner branch; only nativeShowValue 1 gives native ads. Both branches
        // fill the same two containers with the same arguments.
        if (config != null && config.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0,  false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }

        airHornButton = (ImageView) findViewById(R.id.ivAirhorn);
        backButton = (ImageView) findViewById(R.id.iv_back);
        punchButton = (ImageView) findViewById(R.id.ivPunch);
        laughButton = (ImageView) findViewById(R.id.ivLaugh);
        clapsButton = (ImageView) findViewById(R.id.ivClaps);
        omgButton = (ImageView) findViewById(R.id.ivOmg);
        whistleButton = (ImageView) findViewById(R.id.ivWhistle);
        fartButton = (ImageView) findViewById(R.id.ivFartFunny);
        remoteButton = (ImageView) findViewById(R.id.ivRemote);
        policeButton = (ImageView) findViewById(R.id.ivPolice);
        // Created before any listener is attached, so the first tap, which pauses and releases
        // before anything has played, has an instance to call instead of null.
        mediaPlayer = new MediaPlayer();
        // Every sound listener runs the same order: pause and release the old player, then build a
        // new one for its clip and start it. Releasing first frees the old player's resources
        // before the next one is made.
        laughButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                // MediaPlayer.create loads the raw clip and returns the player already prepared,
                // which is why start can follow with no prepare call.
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.funny_laugh);
                mediaPlayer.start();
            }
        });
        // Routes through onBackPressed, so the on-screen back image pauses audio and makes the
        // same ad-or-finish choice as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FunnySoundSubActivity.this.onBackPressed();
            }
        });
        clapsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.funny_claps);
                mediaPlayer.start();
            }
        });
        airHornButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.funny_air_horn);
                mediaPlayer.start();
            }
        });
        fartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                // The fart clip comes from fart_new, the same raw resource HilariousSoundActivity
                // plays for its fart button.
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.fart_new);
                mediaPlayer.start();
            }
        });
        whistleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.funny_whistle);
                mediaPlayer.start();
            }
        });
        policeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.funny_police);
                mediaPlayer.start();
            }
        });
        punchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.funny_punch);
                mediaPlayer.start();
            }
        });
        remoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.funny_car_remote);
                mediaPlayer.start();
            }
        });
        // The last listener keeps the same release-then-create order; a sound button added here
        // needs it too, or the player it replaces would keep its resources.
        omgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(FunnySoundSubActivity.this, R.raw.funny_omg);
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a null field and releases only the current player; the others went in the
        // taps that replaced them.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
