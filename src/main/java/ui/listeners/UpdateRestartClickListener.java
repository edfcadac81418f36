/*
 * Forwards a tap to MainActivity's updateManager. The field is read at click time, so it must be
 * set before the first click.
 */
package ui.listeners;

import android.view.View;

import com.ixrador.activity.MainActivity;

public class UpdateRestartClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateRestartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Completes the downloaded update through the activity's update manager.
     */
    @Override
    public void onClick(View view) {
        activity.updateManager.completeUpdate();
    }
}
