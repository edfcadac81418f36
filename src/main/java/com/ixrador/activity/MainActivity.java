/*
 * Runs the home screen: on creation it may show a promotion dialog for one entry picked at random
 * from AdManager.adConfig.recommendedApps, fills two ad slots, sets the visibility of the gift
 * icon and the lie-detector button from the same config, and starts a flexible in-app update check
 * with this activity as the handler. A back press shows a rate dialog only when both rate flags in
 * the myPref preferences are unset and AdManager.shouldShowRateDialog agrees; otherwise it shows
 * the exit dialog. Each config read checks adConfig for null first, and most buttons open their
 * targets through AdManager.startWithAd.
 */
package com.ixrador.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrador.adsdata.activity.PrivacyPolicyActivity;
import com.ixrador.micannouncement.microphone.R;

import base.image.loader.ImageLoader;
import app.core.ads.manager.AdManager;
import ads.manager.PromotionDismissListener;
import ads.manager.PromotionDownloadListener;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import ui.listeners.ConnectionCheckActivity;
import ui.listeners.PromotionGiftClickListener;
import ui.listeners.RateNotNowClickListener;
import ui.listeners.RateUsClickListener;

/**
 * Implementing InAppUpdateHandler lets onCreate assign this activity as manager.handler.
 */
public class MainActivity extends ConnectionCheckActivity implements InAppUpdateManager.InAppUpdateHandler {

    /**
     * Passed as the third ad-load argument for the first page slot and for the exit dialog's slot;
     * the second page slot passes 2 instead.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * The dialog carries its own ad slot, and its kind follows nativeShowValue just as on the page.
     * Exit dismisses the dialog before finishing, so no dialog window is left open when the
     * activity ends.
     */
    public final void showExitDialog() {
        final BottomSheetDialog exitDialog = new BottomSheetDialog(MainActivity.this);
        exitDialog.setContentView(R.layout.dialog_exit_app);

        // A missing config takes the fallback branch, as does any nativeShowValue other than 1.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(MainActivity.this, exitDialog.findViewById(R.id.native_ads_contain), DEFAULT_STATE, false);
        } else {
            AdManager.loadNativeAdFallback(MainActivity.this, exitDialog.findViewById(R.id.native_ads_contain), DEFAULT_STATE, false);
        }

        exitDialog.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The rate dialog needs RATE_US and RATE_NOT_NOW both false, with a missing key read as
        // false, and shouldShowRateDialog true. Every other combination falls through to
        // showExitDialog.
        if (!getSharedPreferences("myPref", Context.MODE_PRIVATE).getBoolean("RATE_US", false)) {
            if (!getSharedPreferences("myPref", Context.MODE_PRIVATE).getBoolean("RATE_NOT_NOW", false)) {
                if (AdManager.shouldShowRateDialog(this)) {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_rate_app);
                    // The width fills the screen and the height wraps the layout; the transparent
                    // background lets the layout draw its own shape instead of the default window
                    // frame.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Not cancelable, so a back press or an outside touch cannot close it; only
                    // the two listeners below act on it.
                    dialog.setCancelable(false);

                    TextView tvRateUs = dialog.findViewById(R.id.tv_rate_us);
                    TextView tvNotNow = dialog.findViewById(R.id.tv_not_now);

                    // Each listener receives the dialog so it can close it, and this activity is
                    // passed in two argument positions.
                    tvRateUs.setOnClickListener(new RateUsClickListener(this, dialog, this));
                    tvNotNow.setOnClickListener(new RateNotNowClickListener(this, this, dialog));

                    // In this path no exit dialog is shown and finish is not called, so this back
                    // press leaves the screen open.
                    dialog.show();
                } else {
                    showExitDialog();
                }
            } else {
                showExitDialog();
            }
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A missing config, a missing list or an empty list each skip the promotion dialog.
        if (AdManager.adConfig != null && AdManager.adConfig.recommendedApps != null && AdManager.adConfig.recommendedApps.length() > 0) {
            JSONArray jsonArray = AdManager.adConfig.recommendedApps;

            // This is the bound for nextInt: the list length when above 1, else 1. With 3 entries
            // the index is 0, 1 or 2; with 1 entry nextInt(1) always gives 0.
            int randomUpto = 1;
            if (jsonArray.length() > 1) {
                randomUpto = jsonArray.length();
            }

            int random = (new Random()).nextInt(randomUpto);

            // optJSONObject gives null when the picked entry is not a JSON object, and then no
            // dialog appears.
            JSONObject promotionObj = jsonArray.optJSONObject(random);
            if (promotionObj != null) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_app_promotion);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);

                TextView tvRating = dialog.findViewById(R.id.tv_rating);
                ImageView ivAppIcon = dialog.findViewById(R.id.iv_app_icon);
                TextView appName = dialog.findViewById(R.id.tv_app_name);
                TextView appDes = dialog.findViewById(R.id.tv_app_des);
                TextView tvDownloadNow = dialog.findViewById(R.id.tv_download_now);
                TextView tvNotNow = dialog.findViewById(R.id.tv_not_now);

                // The value lies in [4.0, 4.5), and the first three characters of its string keep
                // one decimal: 4.2736 shows as "4.2" and 4.0 shows as "4.0".
                Double rating = (new Random().nextDouble() * .5) + 4;
                tvRating.setText(String.valueOf(rating).substring(0, 3));

                ImageLoader.with(MainActivity.this).load(promotionObj.optString("app_icon")).placeholder(R.drawable.app_icon).into(ivAppIcon);

                appName.setText(promotionObj.optString("app_name"));
                // Selecting the view lets the name scroll when the layout sets it to marquee.
                appName.setSelected(true);

                appDes.setText(promotionObj.optString("app_des"));

                // The download listener gets the same entry that fills this dialog, so it acts on
                // the app shown.
                tvDownloadNow.setOnClickListener(new PromotionDownloadListener(dialog, this, promotionObj));
                tvNotNow.setOnClickListener(new PromotionDismissListener(dialog));

                dialog.show();
            }
        }

        if (AdManager.adConfig != null) {
            // When ads or tips are enabled, both slots get the same ad kind: native for
            // nativeShowValue 1, banner otherwise. The second slot uses state 2 and true.
            if (AdManager.adConfig.showAdsIcon == 1 || AdManager.adConfig.showTipsScreen == 1) {

                if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
                    AdManager.loadNativeAd(MainActivity.this, findViewById(R.id.native_ads_contain), DEFAULT_STATE, false);
                    AdManager.loadNativeAd(MainActivity.this, findViewById(R.id.native_ads_contain1), 2, true);
                } else {
                    AdManager.loadNativeAdFallback(MainActivity.this, findViewById(R.id.native_ads_contain), DEFAULT_STATE, false);
                    AdManager.loadNativeAdFallback(MainActivity.this, findViewById(R.id.native_ads_contain1), 2, true);
                }
            } else {
                // With ads and tips both off, the first slot always gets a banner request. Native
                // requests for both slots follow only when nativeShowValue is 1.
                AdManager.loadNativeAdFallback(MainActivity.this, findViewById(R.id.native_ads_contain), DEFAULT_STATE, false);
                if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
                    AdManager.loadNativeAd(MainActivity.this, findViewById(R.id.native_ads_contain), DEFAULT_STATE, false);
                    AdManager.loadNativeAd(MainActivity.this, findViewById(R.id.native_ads_contain1), 2, true);
                }
            }
        }


        ImageView ivAdGift = findViewById(R.id.iv_ad_gift);


        // The gift icon and the word on it (its frame) are hidden both when the config is missing
        // and when showAdsIcon is anything but 1.
        if (AdManager.adConfig != null && AdManager.adConfig.showAdsIcon == 1) {
            ((View) ivAdGift.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) ivAdGift.getParent()).setVisibility(View.GONE);
        }

        // The listener is attached even when the gift frame is GONE.
        ivAdGift.setOnClickListener(new PromotionGiftClickListener(this));

        // check if any update is available.
        if (InAppUpdateManager.instance == null) {
            // The manager is created once with request code 101 and reused through the static
            // instance on later onCreate calls.
            InAppUpdateManager.instance = new InAppUpdateManager(this, 101);
        }
        InAppUpdateManager manager = InAppUpdateManager.instance;
        manager.resumeUpdates = true;
        manager.mode = Constants.UpdateMode.FLEXIBLE;
        manager.snackBarMessage = "An Update has been downloaded.";
        // setupSnackbar runs once after the message is set and again after the action is set, so
        // the last call sees both texts.
        manager.setupSnackbar();
        manager.snackBarAction = "RESTART";
        manager.setupSnackbar();
        // This activity is the callback target as an InAppUpdateManager.InAppUpdateHandler, and
        // updateManager keeps the same reference.
        manager.handler = this;
        updateManager = manager;
        // Runs last, after the mode, snackbar texts and handler are in place.
        manager.checkForAppUpdate();

        // Only an explicit showLieDetector of 0 hides the button. With no config it stays visible.
        if (AdManager.adConfig != null && AdManager.adConfig.showLieDetector == 0) {
            findViewById(R.id.btnTruth).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnTruth).setVisibility(View.VISIBLE);
        }

        // Live, Truth and Settings open through AdManager.startWithAd; the privacy policy row
        // below uses startActivity directly, with no ad step.
        findViewById(R.id.btnLive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, IxraDorActivity.class);
                AdManager.startWithAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.btnTruth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LieDetectorActivity.class);
                AdManager.startWithAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.iv_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                AdManager.startWithAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.ll_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Holds the same object as InAppUpdateManager.instance. It is null until onCreate assigns it.
     */
    public InAppUpdateManager updateManager;
}
