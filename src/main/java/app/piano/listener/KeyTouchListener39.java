/*
 * Touch handler for key 39: DOWN sets keyImage39's background to ic_selected_whit, UP restores
 * ic_normal, and every action, these included, is forwarded to PianoPadActivity.onKeyTouch with
 * the number 39.
 */
package app.piano.listener;

import android.view.MotionEvent;
import android.view.View;

import com.ixrador.activity.PianoPadActivity;
import com.ixrador.micannouncement.microphone.R;

public class KeyTouchListener39 implements View.OnTouchListener {

    public final PianoPadActivity activity;

    public KeyTouchListener39(PianoPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Other actions, such as MOVE or CANCEL, match neither branch and leave the key image
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.keyImage39.setBackgroundResource(R.drawable.ic_selected_whit);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.keyImage39.setBackgroundResource(R.drawable.ic_normal);
        }
        // Runs on every action, passing this key's label.
        activity.onKeyTouch(activity.keyLabel39, 39, event, view);
        // Returning false leaves the event unconsumed; unless the view takes DOWN itself, UP never
        // reaches here.
        return false;
    }

}
