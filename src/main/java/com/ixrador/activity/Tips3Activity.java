/*
 * Last tip screen: it fills two native ad slots, and its next button closes the earlier tip
 * screens before opening StartActivity with FINISH_SCREEN set. Back follows the same back-ad check
 * as the other screens.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

public class Tips3Activity extends ConnectionCheckActivity {

    @Override
    public void onBackPressed() {
        if (AdManager.shouldShowBackAd(this)) {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.startWithAd(this, intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips3);

        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain1), 2, true);
        }
        findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each static instance is checked for null because that screen may not have been
                // created in this process; finishing them takes them off the back stack.
                if (Tips1Activity.tips1Instance != null) {
                    Tips1Activity.tips1Instance.finish();
                }
                if (Tips2Activity.tips2Instance != null) {
                    Tips2Activity.tips2Instance.finish();
                }
                // StartActivity is opened with FINISH_SCREEN true, through AdManager.startWithAd
                // like every forward move in these screens.
                Intent intent = new Intent(Tips3Activity.this, StartActivity.class);
                intent.putExtra("FINISH_SCREEN", true);
                AdManager.startWithAd(Tips3Activity.this, intent);
            }
        });
    }
}
