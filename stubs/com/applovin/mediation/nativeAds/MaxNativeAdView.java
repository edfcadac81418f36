/*
 * Stand-in for AppLovin MAX's MaxNativeAdView: a plain frame holding a main view with title,
 * advertiser and body texts and a call-to-action button.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {

    private final LinearLayout mainView;
    private final TextView titleTextView;
    private final TextView advertiserTextView;
    private final TextView bodyTextView;
    private final Button callToActionButton;

    public MaxNativeAdView(String adUnitId, Context context) {
        super(context);
        mainView = new LinearLayout(context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        titleTextView = new TextView(context);
        // Fixed placeholder texts here; the real view shows the loaded ad's title, advertiser,
        // body and call to action.
        titleTextView.setText("Ad " + adUnitId);
        advertiserTextView = new TextView(context);
        advertiserTextView.setText("Advertiser");
        bodyTextView = new TextView(context);
        bodyTextView.setText("Native ad");
        callToActionButton = new Button(context);
        callToActionButton.setText("Open");
        mainView.addView(titleTextView);
        mainView.addView(advertiserTextView);
        mainView.addView(bodyTextView);
        mainView.addView(callToActionButton);
        addView(mainView);
    }

    public LinearLayout getMainView() {
        return mainView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
