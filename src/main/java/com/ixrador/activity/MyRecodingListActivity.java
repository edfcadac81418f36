/*
 * Lists the entries of the app's external files directory in a vertical RecyclerView and shows a
 * no-data text when there are none. One ad slot loads with state 0 after AdManager.preloadAds.
 * Both the toolbar back icon and the system back go through onBackPressed.
 */
package com.ixrador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;

import java.io.File;

import ui.listeners.ConnectionCheckActivity;
import ui.recordings.RecordingsAdapter;

public class  MyRecodingListActivity extends ConnectionCheckActivity {

    public File[] recordFiles;
    public RecyclerView recordRecycler;
    public RecordingsAdapter recordingAdapter;

    @Override
    public void onBackPressed() {
        // When a back ad is due, an Intent with no target and ON_BACK set to true goes to
        // startWithAd, and this method does not call finish itself.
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
        setContentView(R.layout.activity_my_recoding_list);

        AdManager.preloadAds(this);

        if (AdManager.adConfig != null && AdManager.adConfig.nativeShowValue == 1) {
            AdManager.loadNativeAd(MyRecodingListActivity.this, findViewById(R.id.native_ads_contain), 0, false);
        } else {
            AdManager.loadNativeAdFallback(MyRecodingListActivity.this, findViewById(R.id.native_ads_contain), 0, false);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recordRecycler = findViewById(R.id.record_recycler_list);

        // The directory is the root of getExternalFilesDir. Every entry in it, file or folder,
        // goes to the adapter in the order listFiles returns.
        File recordingsDir = new File(getExternalFilesDir("/").getAbsolutePath());
        recordFiles = recordingsDir.listFiles();
        // With zero entries the list is hidden and the no-data text is shown.
        if (recordFiles.length > 0) {
            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
            recordRecycler.setVisibility(View.VISIBLE);
            recordingAdapter = new RecordingsAdapter(recordFiles,this);

            recordRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

            recordRecycler.setAdapter(recordingAdapter);
        } else {
            recordRecycler.setVisibility(View.GONE);
            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }
    }
}
