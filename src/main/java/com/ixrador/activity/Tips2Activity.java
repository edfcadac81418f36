/*
 * Second tip screen: it fills two native ad slots, publishes itself in a static field and sends
 * the next button to Tips3Activity through AdManager.startWithAd.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;
import ui.listeners.ConnectionCheckActivity;

public class Tips2Activity extends ConnectionCheckActivity {

    /**
     * Read by Tips3Activity, which finishes this screen when the user leaves the last tip.
     */
    public static Tips2Activity tips2Instance = null;

    @Override
    public void onBackPressed() {
        // Back goes to AdManager.startWithAd with only the ON_BACK extra when shouldShowBackAd
        // allows it; otherwise the screen finishes.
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
        setContentView(R.layout.activity_tips2);

        tips2Instance = this;
        // If adConfig is null, or nativeShowValue is anything but 1, both slots go to the
        // fallback loader. The && short-circuits before the field read.
        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            // Both branches pass the same slot arguments, 0 with false and 2 with true, so only
            // the loader differs.
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAd(this, findViewById(R.id.native_ads_contain1), 2, true);
        } else {
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain), 0, false);
            AdManager.loadNativeAdFallback(this, findViewById(R.id.native_ads_contain1), 2, true);
        }
        findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Tips2Activity.this, Tips3Activity.class);
                AdManager.startWithAd(Tips2Activity.this, intent);
            }
        });

    }
}
