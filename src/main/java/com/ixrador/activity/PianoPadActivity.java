/*
 * Runs a fullscreen piano screen. onCreate inflates the layout, loads a native ad, binds twelve
 * tune radio buttons and thirty-five key images, and builds a SoundPool. It then gives this
 * activity to one touch listener per key image, to a checked-change listener on the tune group and
 * to a startup runnable posted 100 ms later. onKeyTouch moves a key's label and, on press, plays
 * the sound stored in soundIdsByKey under tuneOffset plus a key number. Each tune button's click
 * handler sets its own flag and redraws all twelve buttons so that only the clicked one has a
 * selected drawable. Back presses pass an ad check before finishing, and onDestroy releases the
 * SoundPool.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.piano.listener.KeyTouchListener55;
import app.piano.listener.KeyTouchListener56;
import app.piano.listener.KeyTouchListener57;
import app.piano.listener.KeyTouchListener58;
import app.piano.listener.KeyTouchListener59;
import app.piano.listener.KeyTouchListener60;
import app.piano.listener.KeyTouchListener61;
import app.piano.listener.KeyTouchListener62;
import app.piano.listener.KeyTouchListener63;
import app.piano.listener.KeyTouchListener64;
import app.piano.listener.KeyTouchListener65;
import app.piano.listener.KeyTouchListener32;
import app.piano.listener.KeyTouchListener33;
import app.piano.listener.KeyTouchListener34;
import app.piano.listener.KeyTouchListener35;
import app.piano.listener.KeyTouchListener36;
import app.piano.listener.KeyTouchListener37;
import app.piano.listener.KeyTouchListener38;
import app.piano.listener.KeyTouchListener39;
import app.piano.listener.PadTouchListener31;
import app.piano.listener.PadTouchListener40;
import app.piano.listener.PadTouchListener41;
import app.piano.listener.PadTouchListener42;
import app.piano.listener.PadTouchListener43;
import app.piano.listener.PadTouchListener44;
import app.piano.listener.PadTouchListener45;
import app.piano.listener.PadTouchListener46;
import app.piano.listener.PadTouchListener47;
import app.piano.listener.PadTouchListener48;
import app.piano.listener.PadTouchListener49;
import app.piano.listener.PadTouchListener50;
import app.piano.listener.PadTouchListener51;
import app.piano.listener.PadTouchListener52;
import app.piano.listener.PadTouchListener53;
import app.piano.listener.PadTouchListener54;
import app.piano.listener.StartupRunnable;
import app.piano.listener.TuneGroupListener;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import app.core.ads.model.AdConfig;
import ui.listeners.ConnectionCheckActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the views, sound pool and tune state public because the listener classes are built with
 * this activity as their only argument, so these fields and onKeyTouch are what the activity
 * exposes to them.
 */
public class PianoPadActivity extends ConnectionCheckActivity {
    /**
     * tuneButton0 to tuneButton11 are bound from t0_btn to t11_btn. Their declaration order is
     * mixed, so go by the number in each name. tuneButtonN sets the flag tune(N+1)Selected, so
     * tuneButton0 sets tune1Selected and tuneButton11 sets tune12Selected.
     */
    public RadioButton tuneButton1;
    public RadioButton tuneButton0;
    public RadioButton tuneButton3;
    public RadioButton tuneButton2;
    public RadioButton tuneButton5;
    public RadioButton tuneButton4;
    /**
     * Key labels are bound from the s*_tv ids with the same numbers as the key images. Only some
     * key numbers have a label field, so code that needs a label for other keys has no field here
     * to use.
     */
    public TextView keyLabel59;
    public RadioButton tuneButton6;
    public TextView keyLabel63;
    public TextView keyLabel61;
    public RadioButton tuneButton8;
    public RadioButton tuneButton7;
    public RadioButton tuneButton10;
    public RadioButton tuneButton9;
    public RadioGroup tuneGroup;
    public RadioButton tuneButton11;
    /**
     * Key images are bound from s31_btn to s65_btn. Keys 31 and 40 through 54 get a
     * PadTouchListener, and keys 32 through 39 and 55 through 65 get a KeyTouchListener, each with
     * the same number as the image.
     */
    public ImageView keyImage33;
    public ImageView keyImage32;
    public ImageView keyImage37;
    public ImageView keyImage35;
    public ImageView keyImage40;
    public ImageView keyImage39;
    public ImageView keyImage57;
    public ImageView keyImage56;
    public ImageView keyImage61;
    public ImageView keyImage59;
    public ImageView keyImage64;
    public ImageView keyImage63;
    public ImageView keyImage34;
    public ImageView keyImage31;
    public ImageView keyImage38;
    public ImageView keyImage36;
    public ImageView keyImage44;
    public ImageView keyImage42;
    public ImageView keyImage47;
    public ImageView keyImage45;
    public ImageView keyImage51;
    public ImageView keyImage49;
    public ImageView keyImage54;
    public ImageView keyImage52;
    public ImageView keyImage43;
    public ImageView keyImage41;
    public ImageView keyImage48;
    public ImageView keyImage46;
    public ImageView keyImage53;
    public ImageView keyImage50;
    public TextView keyLabel39;
    public TextView keyLabel37;
    public TextView keyLabel42;
    public TextView keyLabel40;
    public ImageView keyImage62;
    public ImageView keyImage60;
    public TextView keyLabel32;
    public TextView keyLabel33;
    public TextView keyLabel35;
    public TextView keyLabel52;
    public ImageView keyImage65;
    public TextView keyLabel44;
    public TextView keyLabel54;
    public TextView keyLabel47;
    public TextView keyLabel45;
    public TextView keyLabel51;
    public TextView keyLabel49;
    public ImageView keyImage58;
    public ImageView keyImage55;
    public TextView keyLabel64;
    public TextView keyLabel57;
    public TextView keyLabel56;
    public Map<Long, List<Object>> noteEvents = new HashMap<Long, List<Object>>();
    /**
     * Built in onCreate, played in onKeyTouch and released in onDestroy. It is null until onCreate
     * reaches its constructor.
     */
    public SoundPool soundPool;
    /**
     * Keys are tuneOffset + numberKey, as computed in onKeyTouch, and values are SoundPool sound
     * ids passed to play.
     */
    public Map<Integer, Integer> soundIdsByKey = new HashMap<Integer, Integer>();
    /**
     * Flag tuneNSelected belongs to tuneButton(N-1). In this file each click handler only ever
     * sets its own flag to true and sets none to false, so from the second click on, more than one
     * flag can be set at once.
     */
    public boolean tune1Selected = false;
    public boolean tune2Selected = false;
    public boolean tune3Selected = false;
    public boolean tune4Selected = false;
    public boolean tune5Selected = false;
    public boolean tune6Selected = false;
    public boolean tune7Selected = false;
    public boolean tune8Selected = false;
    public boolean tune9Selected = false;
    public boolean tune10Selected = false;
    public boolean tune11Selected = false;
    public boolean tune12Selected = false;
    /**
     * Added to the key number before the soundIdsByKey lookup. It starts at 0, and nothing in this
     * file assigns it, so without outside writes the lookup key equals the key number.
     */
    public int tuneOffset = 0;
    /**
     * Maps each tune button's view id to the number in its field name, 0 through 11, so a lookup
     * by the checked id gives that number.
     */
    public Map<Integer, Integer> tuneIdsByButton = new HashMap<Integer, Integer>();

    /**
     * The steps run in a fixed order: window flags and layout come first, view binding next, then
     * the sound pool and maps, and only then the listeners that hold this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before any window or view work, because the framework requires the
        // base Activity to be created first.
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both value and mask turns on just that flag and leaves the
        // other window flags alone. It is set before setContentView so the layout is first
        // measured without the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null and make the later getId and setOnTouchListener calls throw.
        setContentView(R.layout.activity_piano);
        // The static config is read once here. A later change to it does not switch the kind of ad
        // already loaded for this screen.
        AdConfig adConfig = AdManager.adConfig;
        // nativeShowValue 1 selects the alternate native ad. Any other value, or a null config, falls
        // back to the regular native ad. Both calls load into native_ads_contain with the same
        // arguments.
        if (adConfig != null && adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAdFallback(this, (LinearLayout) findViewById(R.id.native_ads_contain), 2, false);
        }else{
            AdManager.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), 2, false);
        }
        // Each cast assumes the layout id refers to a view of that class. A view of another type
        // throws ClassCastException here, and a missing id leaves the field null.
        tuneButton1 = (RadioButton) findViewById(R.id.t1_btn);
        tuneButton0 = (RadioButton) findViewById(R.id.t0_btn);
        tuneButton3 = (RadioButton) findViewById(R.id.t3_btn);
        tuneButton2 = (RadioButton) findViewById(R.id.t2_btn);
        tuneButton5 = (RadioButton) findViewById(R.id.t5_btn);
        tuneButton4 = (RadioButton) findViewById(R.id.t4_btn);
        keyLabel59 = (TextView) findViewById(R.id.s59_tv);
        tuneButton6 = (RadioButton) findViewById(R.id.t6_btn);
        keyLabel63 = (TextView) findViewById(R.id.s63_tv);
        keyLabel61 = (TextView) findViewById(R.id.s61_tv);
        tuneButton8 = (RadioButton) findViewById(R.id.t8_btn);
        tuneButton7 = (RadioButton) findViewById(R.id.t7_btn);
        tuneButton10 = (RadioButton) findViewById(R.id.t10_btn);
        tuneButton9 = (RadioButton) findViewById(R.id.t9_btn);
        tuneGroup = (RadioGroup) findViewById(R.id.tunes);
        tuneButton11 = (RadioButton) findViewById(R.id.t11_btn);
        keyImage33 = (ImageView) findViewById(R.id.s33_btn);
        keyImage32 = (ImageView) findViewById(R.id.s32_btn);
        keyImage37 = (ImageView) findViewById(R.id.s37_btn);
        keyImage35 = (ImageView) findViewById(R.id.s35_btn);
        keyImage40 = (ImageView) findViewById(R.id.s40_btn);
        keyImage39 = (ImageView) findViewById(R.id.s39_btn);
        keyImage57 = (ImageView) findViewById(R.id.s57_btn);
        keyImage56 = (ImageView) findViewById(R.id.s56_btn);
        keyImage61 = (ImageView) findViewById(R.id.s61_btn);
        keyImage59 = (ImageView) findViewById(R.id.s59_btn);
        keyImage64 = (ImageView) findViewById(R.id.s64_btn);
        keyImage63 = (ImageView) findViewById(R.id.s63_btn);
        keyImage34 = (ImageView) findViewById(R.id.s34_btn);
        keyImage31 = (ImageView) findViewById(R.id.s31_btn);
        keyImage38 = (ImageView) findViewById(R.id.s38_btn);
        keyImage36 = (ImageView) findViewById(R.id.s36_btn);
        keyImage44 = (ImageView) findViewById(R.id.s44_btn);
        keyImage42 = (ImageView) findViewById(R.id.s42_btn);
        keyImage47 = (ImageView) findViewById(R.id.s47_btn);
        keyImage45 = (ImageView) findViewById(R.id.s45_btn);
        keyImage51 = (ImageView) findViewById(R.id.s51_btn);
        keyImage49 = (ImageView) findViewById(R.id.s49_btn);
        keyImage54 = (ImageView) findViewById(R.id.s54_btn);
        keyImage52 = (ImageView) findViewById(R.id.s52_btn);
        keyImage43 = (ImageView) findViewById(R.id.s43_btn);
        keyImage41 = (ImageView) findViewById(R.id.s41_btn);
        keyImage48 = (ImageView) findViewById(R.id.s48_btn);
        keyImage46 = (ImageView) findViewById(R.id.s46_btn);
        keyImage53 = (ImageView) findViewById(R.id.s53_btn);
        keyImage50 = (ImageView) findViewById(R.id.s50_btn);
        keyLabel39 = (TextView) findViewById(R.id.s39_tv);
        keyLabel37 = (TextView) findViewById(R.id.s37_tv);
        keyLabel42 = (TextView) findViewById(R.id.s42_tv);
        keyLabel40 = (TextView) findViewById(R.id.s40_tv);
        keyImage62 = (ImageView) findViewById(R.id.s62_btn);
        keyImage60 = (ImageView) findViewById(R.id.s60_btn);
        keyLabel32 = (TextView) findViewById(R.id.s32_tv);
        keyLabel33 = (TextView) findViewById(R.id.s33_tv);
        keyLabel35 = (TextView) findViewById(R.id.s35_tv);
        keyLabel52 = (TextView) findViewById(R.id.s52_tv);
        keyImage65 = (ImageView) findViewById(R.id.s65_btn);
        keyLabel44 = (TextView) findViewById(R.id.s44_tv);
        keyLabel54 = (TextView) findViewById(R.id.s54_tv);
        keyLabel47 = (TextView) findViewById(R.id.s47_tv);
        keyLabel45 = (TextView) findViewById(R.id.s45_tv);
        keyLabel51 = (TextView) findViewById(R.id.s51_tv);
        keyLabel49 = (TextView) findViewById(R.id.s49_tv);
        keyImage58 = (ImageView) findViewById(R.id.s58_btn);
        keyImage55 = (ImageView) findViewById(R.id.s55_btn);
        keyLabel64 = (TextView) findViewById(R.id.s64_tv);
        keyLabel57 = (TextView) findViewById(R.id.s57_tv);
        keyLabel56 = (TextView) findViewById(R.id.s56_tv);
        // Allows at most five streams to play at once, on the music stream, with source quality 0.
        // With five sounds already playing, a sixth play call takes one of the existing streams.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // Filled before the group listener and the touch listeners are attached, so the map is
        // complete before any callback that holds this activity can run.
        tuneIdsByButton.put(tuneButton1.getId(), 1);
        tuneIdsByButton.put(tuneButton0.getId(), 0);
        tuneIdsByButton.put(tuneButton3.getId(), 3);
        tuneIdsByButton.put(tuneButton2.getId(), 2);
        tuneIdsByButton.put(tuneButton4.getId(), 4);
        tuneIdsByButton.put(tuneButton6.getId(), 6);
        tuneIdsByButton.put(tuneButton5.getId(), 5);
        tuneIdsByButton.put(tuneButton8.getId(), 8);
        tuneIdsByButton.put(tuneButton7.getId(), 7);
        tuneIdsByButton.put(tuneButton11.getId(), 11);
        tuneIdsByButton.put(tuneButton10.getId(), 10);
        tuneIdsByButton.put(tuneButton9.getId(), 9);
        // The group listener gets the whole activity rather than single views, so it can reach
        // tuneIdsByButton and the other public fields.
        tuneGroup.setOnCheckedChangeListener(new TuneGroupListener(this));
        // A no-argument Handler is tied to the calling thread's Looper. Because onCreate runs on
        // the main thread, the runnable runs there too, at least 100 ms after this call.
        new Handler().postDelayed(new StartupRunnable(this), 100);
        // Each key image gets its own listener instance built with this activity, and images are
        // matched to listeners by the number in their names, for example keyImage42 with
        // PadTouchListener42.
        keyImage42.setOnTouchListener(new PadTouchListener42(this));
        keyImage31.setOnTouchListener(new PadTouchListener31(this));
        keyImage44.setOnTouchListener(new PadTouchListener44(this));
        keyImage43.setOnTouchListener(new PadTouchListener43(this));
        keyImage46.setOnTouchListener(new PadTouchListener46(this));
        keyImage45.setOnTouchListener(new PadTouchListener45(this));
        keyImage48.setOnTouchListener(new PadTouchListener48(this));
        keyImage47.setOnTouchListener(new PadTouchListener47(this));
        keyImage50.setOnTouchListener(new PadTouchListener50(this));
        keyImage49.setOnTouchListener(new PadTouchListener49(this));
        keyImage52.setOnTouchListener(new PadTouchListener52(this));
        keyImage51.setOnTouchListener(new PadTouchListener51(this));
        // The KeyTouchListener group covers keys 32 through 39 here and keys 55 through 65 below.
        keyImage33.setOnTouchListener(new KeyTouchListener33(this));
        keyImage32.setOnTouchListener(new KeyTouchListener32(this));
        keyImage35.setOnTouchListener(new KeyTouchListener35(this));
        keyImage34.setOnTouchListener(new KeyTouchListener34(this));
        keyImage37.setOnTouchListener(new KeyTouchListener37(this));
        keyImage36.setOnTouchListener(new KeyTouchListener36(this));
        keyImage39.setOnTouchListener(new KeyTouchListener39(this));
        keyImage38.setOnTouchListener(new KeyTouchListener38(this));
        keyImage41.setOnTouchListener(new PadTouchListener41(this));
        keyImage40.setOnTouchListener(new PadTouchListener40(this));
        keyImage54.setOnTouchListener(new PadTouchListener54(this));
        keyImage53.setOnTouchListener(new PadTouchListener53(this));
        keyImage55.setOnTouchListener(new KeyTouchListener55(this));
        keyImage63.setOnTouchListener(new KeyTouchListener63(this));
        keyImage62.setOnTouchListener(new KeyTouchListener62(this));
        keyImage56.setOnTouchListener(new KeyTouchListener56(this));
        keyImage64.setOnTouchListener(new KeyTouchListener64(this));
        keyImage58.setOnTouchListener(new KeyTouchListener58(this));
        keyImage57.setOnTouchListener(new KeyTouchListener57(this));
        keyImage60.setOnTouchListener(new KeyTouchListener60(this));
        keyImage59.setOnTouchListener(new KeyTouchListener59(this));
        keyImage65.setOnTouchListener(new KeyTouchListener65(this));
        keyImage61.setOnTouchListener(new KeyTouchListener61(this));
        // Each tune button redraws the selection unless its own flag is the only one set.
        tuneButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!tune1Selected && !tune2Selected && !tune3Selected && !tune4Selected && tune5Selected
                        && !tune6Selected && !tune7Selected && !tune8Selected && !tune9Selected && !tune10Selected
                        && !tune11Selected && !tune12Selected) {
                    return;
                }
                // The flag is set before the redraw. All twelve backgrounds are then set, so
                // whatever button was drawn as selected before goes back to its normal drawable,
                // wherever the selection was.
                tune5Selected = true;
                tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                tuneButton4.setBackgroundResource(R.drawable.ic_selected_e);
                tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
            }
        });
        // Sets tune2Selected and draws ic_selected_c_has on tuneButton1. As a trace, if
        // tune1Selected and tune2Selected are both set, the guard fails and the redraw runs again.
        tuneButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!tune1Selected && tune2Selected && !tune3Selected && !tune4Selected && !tune5Selected
                        && !tune6Selected && !tune7Selected && !tune8Selected && !tune9Selected && !tune10Selected
                        && !tune11Selected && !tune12Selected) {
                    return;
                }
                tune2Selected = true;
                tuneButton1.setBackgroundResource(R.drawable.ic_selected_c_has);
                tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
            }
        });
        // Sets tune4Selected and draws ic_selected_d_has on tuneButton3, with the other eleven
        // buttons set to their normal drawables.
        tuneButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!tune1Selected && !tune2Selected && !tune3Selected && tune4Selected && !tune5Selected
                        && !tune6Selected && !tune7Selected && !tune8Selected && !tune9Selected && !tune10Selected
                        && !tune11Selected && !tune12Selected) {
                    return;
                }
                tune4Selected = true;
                tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                tuneButton3.setBackgroundResource(R.drawable.ic_selected_d_has);
                tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
            }
        });
        // Sets tune3Selected and draws ic_selected_d on tuneButton2.
        tuneButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!tune1Selected && !tune2Selected && tune3Selected && !tune4Selected && !tune5Selected
                        && !tune6Selected && !tune7Selected && !tune8Selected && !tune9Selected && !tune10Selected
                        && !tune11Selected && !tune12Selected) {
                    return;
                }
                tune3Selected = true;
                tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                tuneButton2.setBackgroundResource(R.drawable.ic_selected_d);
                tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
            }
        });
        // Sets tune9Selected and draws ic_selected_g_has on tuneButton8.
        tuneButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!tune1Selected && !tune2Selected && !tune3Selected && !tune4Selected && !tune5Selected
                        && !tune6Selected && !tune7Selected && !tune8Selected && tune9Selected && !tune10Selected
                        && !tune11Selected && !tune12Selected) {
                    return;
                }
                tune9Selected = true;
                tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                tuneButton8.setBackgroundResource(R.drawable.ic_selected_g_has);
                tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
            }
        });
        // Sets tune6Selected and draws ic_selected_f on tuneButton5.
        tuneButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!tune1Selected && !tune2Selected && !tune3Selected && !tune4Selected && !tune5Selected
                        && tune6Selected && !tune7Selected && !tune8Selected && !tune9Selected && !tune10Selected
                        && !tune11Selected && !tune12Selected) {
                    return;
                }
                tune6Selected = true;
                tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                tuneButton5.setBackgroundResource(R.drawable.ic_selected_f);
                tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
            }
        });
        // Sets tune7Selected and draws ic_selected_f_has on tuneButton6.
        tuneButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!tune1Selected && !tune2Selected && !tune3Selected && !tune4Selected && !tune5Selected
                        && !tune6Selected && tune7Selected && !tune8Selected && !tune9Selected && !tune10Selected
                        && !tune11Selected && !tune12Selected) {
                    return;
                }
                tune7Selected = true;
                tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                tuneButton6.setBackgroundResource(R.drawable.ic_selected_f_has);
                tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
            }
        });
        // This guard is the negation of the early-return test used above: it runs the redraw
        // unless tune1Selected is the only flag set. The behaviour matches the other handlers even
        // though the body sits inside the if.
        tuneButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!tune1Selected || tune2Selected || tune3Selected || tune4Selected
                        || tune5Selected || tune6Selected || tune7Selected || tune8Selected
                        || tune9Selected || tune10Selected || tune11Selected || tune12Selected) {
                    tune1Selected = true;
                    tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                    tuneButton0.setBackgroundResource(R.drawable.ic_selected_c);
                    tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                    tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                    tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                    tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                    tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                    tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                    tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                    tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                    tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                    tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
                }
            }
        });
        // Same negated form, for tune10Selected. The backgrounds are set in a different order than
        // in the other handlers, but every call runs before the next frame is drawn, so only the
        // final drawable for each button shows.
        tuneButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (tune1Selected || tune2Selected || tune3Selected || tune4Selected || tune5Selected
                        || tune6Selected || tune7Selected || tune8Selected || tune9Selected || !tune10Selected
                        || tune11Selected || tune12Selected) {
                    tune10Selected = true;
                    tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                    tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                    tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                    tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                    tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                    tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                    tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                    tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                    tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                    tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                    tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
                    tuneButton9.setBackgroundResource(R.drawable.ic_selected_a);
                }
            }
        });
        // The left half of this condition is always true whenever the right half is, because the
        // right half needs tune1Selected to be false. So the handler returns only when
        // tune8Selected is the only flag set.
        tuneButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if ((!tune1Selected || tune2Selected || tune3Selected || tune4Selected || tune5Selected
                        || tune6Selected || tune7Selected || tune8Selected || tune9Selected
                        || tune10Selected || tune11Selected || tune12Selected) && !tune1Selected && !tune2Selected
                        && !tune3Selected && !tune4Selected && !tune5Selected && !tune6Selected
                        && !tune7Selected && tune8Selected && !tune9Selected && !tune10Selected
                        && !tune11Selected && !tune12Selected) {
                    return;
                }
                tune8Selected = true;
                tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                tuneButton7.setBackgroundResource(R.drawable.ic_selected_g);
                tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
            }
        });
        // Negated form for tune11Selected. It draws ic_selected_a_has on tuneButton10 and sets
        // every other button to normal.
        tuneButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (tune1Selected || tune2Selected || tune3Selected || tune4Selected || tune5Selected
                        || tune6Selected || tune7Selected || tune8Selected || tune9Selected
                        || tune10Selected || !tune11Selected || tune12Selected) {
                    tune11Selected = true;
                    tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                    tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                    tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                    tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                    tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                    tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                    tuneButton11.setBackgroundResource(R.drawable.ic_normal_b);
                    tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                    tuneButton10.setBackgroundResource(R.drawable.ic_selected_a_has);
                    tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                    tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                    tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                }
            }
        });
        // Negated form for tune12Selected. It draws ic_selected_b on tuneButton11 and sets every
        // other button to normal.
        tuneButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (tune1Selected || tune2Selected || tune3Selected || tune4Selected
                        || tune5Selected || tune6Selected || tune7Selected || tune8Selected
                        || tune9Selected || tune10Selected || tune11Selected || !tune12Selected) {
                    tune12Selected = true;
                    tuneButton1.setBackgroundResource(R.drawable.ic_normal_c_has);
                    tuneButton2.setBackgroundResource(R.drawable.ic_normal_d);
                    tuneButton3.setBackgroundResource(R.drawable.ic_normal_d_has);
                    tuneButton0.setBackgroundResource(R.drawable.ic_normal_c);
                    tuneButton4.setBackgroundResource(R.drawable.ic_normal_e);
                    tuneButton5.setBackgroundResource(R.drawable.ic_normal_f);
                    tuneButton7.setBackgroundResource(R.drawable.ic_normal_g);
                    tuneButton11.setBackgroundResource(R.drawable.ic_selected_b);
                    tuneButton6.setBackgroundResource(R.drawable.ic_normal_f_has);
                    tuneButton9.setBackgroundResource(R.drawable.ic_normal_a);
                    tuneButton8.setBackgroundResource(R.drawable.ic_normal_g_has);
                    tuneButton10.setBackgroundResource(R.drawable.ic_normal_a_has);
                }
            }
        });
    }

    /**
     * This is reached both from the system back press and from onKeyDown below, so both paths go
     * through the same ad check.
     */
    @Override
    public void onBackPressed() {
        // When the ad manager decides to show an ad, this method does not call finish itself.
        if (AdManager.shouldShowBackAd(this)) {
            Intent intent = new Intent();
            // The extra is set to true so that whatever receives this intent can tell the start
            // came from a back press.
            intent.putExtra("ON_BACK", true);
            AdManager.startWithAd(this, intent);
        } else {
            // Without an ad the activity simply closes, and onDestroy then releases the sound
            // pool.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBackPressed on key down and consumed, so key up does not send
        // it again. Every other key goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The pool is released after super.onDestroy. The field still refers to the released pool
     * afterwards, so no play call may reach it once this has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the loaded sounds and their streams, so the sound ids in soundIdsByKey no longer
        // refer to anything that can be played.
        soundPool.release();
    }

    /**
     * This override and the three after it only delegate to the superclass and add no behaviour.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Lowers the key label while pressed, raises it on release, and plays the key's sound on press.
    public boolean onKeyTouch(TextView keyLabel, int numberKey, MotionEvent event, View image) {
        // The same variable holds a new LayoutParams on release and another on press. No params
        // object is shared between calls or between labels.
        FrameLayout.LayoutParams params;
        // Converts 20 dp to pixels, rounding to nearest by adding 0.5 before the int cast. At
        // density 2.0 that gives 40.5, cast to 40. At density 1.5 it gives 30.5, cast to 30.
        int margin = (int)(20.0f * getResources().getDisplayMetrics().density + 0.5f);
        // If the label is null, this whole block is skipped.
        if (keyLabel != null) {
            // This is the bottom margin used while released, and it is 10 dp larger than the
            // pressed one. At density 2.0 it gives 60.5, cast to 60, so on press the label drops
            // by 20 pixels.
            int marginReleased = (int)(30.0f * getResources().getDisplayMetrics().density + 0.5f);
            // When keyLabel is null, only the sound step below can run.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The label is centred at the bottom, so only the bottom margin moves it. A new
                // LayoutParams replaces whatever params the label had before.
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // Only the bottom margin is non-zero, so the label's horizontal position comes
                // from the centre gravity alone.
                params.setMargins(0, 0, 0, marginReleased);
                // Setting new LayoutParams asks for a layout pass, so the label moves on the next
                // frame.
                keyLabel.setLayoutParams(params);
            }
        }
        // ACTION_DOWN is the only action that plays a sound.
        // Moves, cancels and all other actions change neither the label nor the sound, so a label
        // lowered on down stays lowered until an up arrives.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The press margin uses the same gravity as the release margin, so the two states
            // differ only in how far the label sits from the bottom.
            if (keyLabel != null) {
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // At density 2.0 this sets a 40-pixel bottom margin.
                params.setMargins(0, 0, 0, margin);
                keyLabel.setLayoutParams(params);
            }
            // The sound is looked up under tuneOffset + numberKey, so with tuneOffset 2 and
            // numberKey 5 the entry for key 7 is played. Both channel volumes are 1.0, priority is
            // 0, loop 0 plays once, and rate 1.0 is normal speed. The map must hold that key: get
            // returns null for a missing entry, and unboxing null into the int argument throws
            // NullPointerException.
            soundPool.play(soundIdsByKey.get(tuneOffset + numberKey), 1.0f, 1.0f, 0, 0, 1.0f);
        }

        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs
        // after this.
        return false;
    }
}
