/*
 * Forwards a tap on a container to a view of the Facebook native ad. It clicks the call-to-action
 * button when the ad has one; otherwise it sends a long click to the title view.
 */
package app.ads.nativead;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

public final class NativeAdClickListener implements View.OnClickListener {

  public final NativeAd nativeAd;
  public final Button actionButton;
  public final TextView titleView;

  public NativeAdClickListener(NativeAd nativeAd, Button actionButton, TextView titleView) {
    this.nativeAd = nativeAd;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  @Override public void onClick(View v) {
    if (nativeAd.hasCallToAction()) {
      actionButton.performClick();
    } else {
      titleView.performLongClick();
    }
  }
}
