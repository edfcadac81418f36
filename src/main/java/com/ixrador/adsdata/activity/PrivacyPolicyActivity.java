/*
 * Screen that shows the privacy policy layout. Its only logic is the back arrow, which finishes
 * the activity so the user returns to the screen beneath it.
 */
package com.ixrador.adsdata.activity;

import android.os.Bundle;
import android.view.View;

import com.ixrador.micannouncement.microphone.R;

import ui.listeners.ConnectionCheckActivity;

/**
 * The app's privacy policy, with a back arrow.
 */
public class PrivacyPolicyActivity extends ConnectionCheckActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs first and the layout is set next, since findViewById needs
        // the content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
