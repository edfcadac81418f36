/*
 * Activity that, while being created, picks its window style from the status bar height and then
 * checks the network through AdManager. With no network it shows a no-internet dialog that cannot
 * be cancelled. The dialog's try-again view gets a RetryClickListener that holds this activity and
 * the dialog. That listener closes the dialog only once a network is found, so the screen stays
 * covered until then.
 */
package ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrador.micannouncement.microphone.R;

import app.core.ads.manager.AdManager;

public class ConnectionCheckActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getApplicationContext().getSharedPreferences("TruthOrLie", Context.MODE_PRIVATE);

        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform defines no status_bar_height dimen, so the
        // height stays 0 and the fullscreen branch below is taken.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // A status bar taller than 24dp keeps the bar visible; otherwise the window goes fullscreen
        if (statusBarHeight > Math.round(((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT) * 24)) {
            // Worked example: at 480 dpi the threshold is round(480 / 160 × 24) = 72 px, so a 96
            // px status bar lands here.
            setTheme(R.style.Theme_IxraDor_NoActionBar);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (!AdManager.isNetworkAvailable(this)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_no_internet);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With cancel turned off, the back key and taps outside do not close the dialog, so
            // only the retry listener can dismiss it.
            dialog.setCancelable(false);

            dialog.findViewById(R.id.tv_try_again).setOnClickListener(new RetryClickListener(this, dialog));
            dialog.show();
        }
    }
}
