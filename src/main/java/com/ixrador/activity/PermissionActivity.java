/*
 * Asks for the microphone permission when the allow icon is tapped. Once the permission is held,
 * it moves on to either the tips screen or the main screen through AdManager.startWithAd, and both
 * intents carry FINISH_SCREEN.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;

import ui.listeners.ConnectionCheckActivity;

public class PermissionActivity extends ConnectionCheckActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        findViewById(R.id.iv_allow).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Below API 23 the tap does nothing, because runtime permission requests start at
                // that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 3 must match the check in onRequestPermissionsResult.
                    requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 3);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 3) {
                // The granted state is read back with checkSelfPermission rather than from
                // grantResults, so an empty result array from a cancelled request also lands in
                // the toast branch.
                if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // Tips are skipped only when the config exists and showTipsScreen is 0. With no
                    // config, the tips screen opens.
                    if (AdManager.adConfig != null && AdManager.adConfig.showTipsScreen == 0) {
                        intent = new Intent(this, MainActivity.class);
                        intent.putExtra("FINISH_SCREEN", true);
                        AdManager.startWithAd(this, intent);
                    } else {
                        intent = new Intent(this, Tips1Activity.class);
                        intent.putExtra("FINISH_SCREEN", true);
                        AdManager.startWithAd(this, intent);
                    }
                } else {
                    // After a denial the user stays on this screen and can tap allow again.
                    Toast.makeText(this, "Please Allow Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
