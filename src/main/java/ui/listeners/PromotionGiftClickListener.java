package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ixrador.activity.MainActivity;
import com.ixrador.adsdata.activity.AppsPromotionGiftActivity;

import base.app.promotion.ads.AdManager;

public class PromotionGiftClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PromotionGiftClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity, AppsPromotionGiftActivity.class);
        // Launches the gift screen through AdManager.openActivity, like the other screen launches
        // here, rather than through startActivity.
        AdManager.openActivity(activity, intent1);
    }
}
