/*
 * Touch handler for key 58: DOWN sets keyImage58's background to ic_selected, UP restores
 * ic_normal_black, and every action is forwarded to PianoPadActivity.onKeyTouch with the number 58
 * and no label.
 */
package app.piano.listener;

import android.view.MotionEvent;
import android.view.View;

import com.ixrador.activity.PianoPadActivity;
import com.ixrador.micannouncement.microphone.R;

public class KeyTouchListener58 implements View.OnTouchListener {

    public final PianoPadActivity activity;

    public KeyTouchListener58(PianoPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Other actions, such as MOVE or CANCEL, match neither branch and leave the key image
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.keyImage58.setBackgroundResource(R.drawable.ic_selected);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.keyImage58.setBackgroundResource(R.drawable.ic_normal_black);
        }

        // Runs on every action with a null label.
        activity.onKeyTouch(null, 58, event, view);
        // Returning false leaves the event unconsumed; unless the view takes DOWN itself, UP never
        // reaches here.
        return false;
    }

}
