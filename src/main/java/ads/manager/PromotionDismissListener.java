/*
 * Click listener that only dismisses the dialog it was given.
 */
package ads.manager;

import android.app.Dialog;
import android.view.View;

/**
 * Not now on the promotion dialog: closes it.
 */
public class PromotionDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public PromotionDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
