/*
 * Second sound board with the same structure: nine image buttons each play one raw clip through
 * the shared mediaPlayer field, and a back image routes to onBackPressed. A sound tap pauses and
 * releases the current player, then creates a prepared player for its clip and starts it, so one
 * clip at a time is audible. Leaving pauses the player and either passes an ON_BACK intent to
 * AdManager or finishes; onDestroy releases the final player. Ad loading in onCreate follows
 * AdManager.adConfig.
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

public class HilariousSoundActivity extends ConnectionCheckActivity {
    public ImageView backButton;
    public ImageView bombButton;
    public ImageView catButton;
    public ImageView dogButton;
    public ImageView doorButton;
    public ImageView fartButton;
    public ImageView ghostButton;
    public ImageView glassButton;
    public ImageView horseButton;
    /**
     * The single player behind all nine sound buttons. After any tap it is the one created for
     * that tap's clip, and the player it replaced has been released.
     */
    public MediaPlayer mediaPlayer;
    public ImageView mouseButton;


    /**
     * Called both by the system back key and by the back image's listener.
     */
    @Override
    public void onBackPressed() {
        // Only pauses. The player stays unreleased so the next tap's release() has a live instance
        // to act on; onDestroy releases the last one.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        // On the ad path the intent names no activity and carries ON_BACK, and this method does
        // not call finish; otherwise the screen finishes directly.
        if (AdManager.shouldShowBackAd(HilariousSoundActivity.this)) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.startWithAd(HilariousSoundActivity.this, intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hilarious_sound);

        AdConfig config = AdManager.adConfig;
        // Null config or any nativeShowValue other than 1 shows banners. Both branches use the same
        // containers and arguments.
        if (config != null && config.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain1), 2, true);
        }

        bombButton = (ImageView) findViewById(R.id.ivBomb);
        backButton = (ImageView) findViewById(R.id.iv_back);
        doorButton = (ImageView) findViewById(R.id.ivDoor);
        fartButton = (ImageView) findViewById(R.id.ivFart);
        ghostButton = (ImageView) findViewById(R.id.ivGhost);
        glassButton = (ImageView) findViewById(R.id.ivBroke);
        dogButton = (ImageView) findViewById(R.id.ivDog);
        catButton = (ImageView) findViewById(R.id.ivCat);
        horseButton = (ImageView) findViewById(R.id.ivhorse);
        // mouseButton is bound to the view with id ivRate; its listener plays the mouse clip.
        mouseButton = (ImageView) findViewById(R.id.ivRate);
        // Assigned before the listeners so the first sound tap has a non-null player to pause and
        // release.
        mediaPlayer = new MediaPlayer();
        // The back image shares onBackPressed, so audio is paused and the ad check runs the same
        // way as for the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HilariousSoundActivity.this.onBackPressed();
            }
        });
        // Each sound listener keeps this order: pause, release, then create and start the new
        // clip. Doing the create before the release would leave two players holding resources at
        // once.
        bombButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                // create returns a player already prepared from the raw resource, so start needs
                // no separate prepare step.
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.sound_bomb);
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
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.fart_new);
                mediaPlayer.start();
            }
        });
        doorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.sound_knock);
                mediaPlayer.start();
            }
        });
        catButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.sound_cat);
                mediaPlayer.start();
            }
        });
        horseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                // The horse button plays the raw resource named horse, without the sound_ prefix
                // the other clips here use.
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.horse);
                mediaPlayer.start();
            }
        });
        mouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.sound_mouse);
                mediaPlayer.start();
            }
        });
        dogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.sound_dog);
                mediaPlayer.start();
            }
        });
        glassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                // The glass button, bound to id ivBroke, plays the glass clip.
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.sound_glass);
                mediaPlayer.start();
            }
        });
        ghostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.release();
                // Ghost is the last listener set; any button added later needs the same
                // release-before-create order.
                mediaPlayer = MediaPlayer.create(HilariousSoundActivity.this, R.raw.sound_ghost);
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the one player still held; earlier ones were released by the taps that replaced
        // them, and the null check covers an empty field.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
