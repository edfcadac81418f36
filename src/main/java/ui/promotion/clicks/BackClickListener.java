/*
 * Click handler that calls the gift activity's onBackPressed, so the control behaves the same as
 * the system back key.
 */
package ui.promotion.clicks;

import android.view.View;

import com.ixrador.adsdata.activity.AppsPromotionGiftActivity;

public class BackClickListener implements View.OnClickListener {

    public final AppsPromotionGiftActivity activity;

    public BackClickListener(AppsPromotionGiftActivity appsPromotionGiftActivity) {
        this.activity = appsPromotionGiftActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
