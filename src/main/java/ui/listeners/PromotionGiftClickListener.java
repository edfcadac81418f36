package ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ixrador.activity.MainActivity;
import com.ixrador.adsdata.activity.AppsPromotionGiftActivity;

import app.core.ads.manager.AdManager;

public class PromotionGiftClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PromotionGiftClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AppsPromotionGiftActivity.class);
        // Launches the gift screen through AdManager.startWithAd, like the other screen launches
        // here, rather than through startActivity.
        AdManager.startWithAd(activity, intent);
    }
}
