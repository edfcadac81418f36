package ui.listeners;

import android.view.View;

import com.ixrador.activity.MainActivity;

import base.common.util.update.flow.internal.UpdateHandler;

public class AdClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the handler held by the activity's update manager. The cast requires that handler to
     * be an UpdateHandler.
     */
    @Override
    public void onClick(View view) {
        ((UpdateHandler) activity.updateManager.handler).start();
    }
}
