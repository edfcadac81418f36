/*
 * Touch listener for pad key 44. It swaps keyImage44's background on press and release, then hands
 * the event to the activity's onKeyTouch.
 */
package app.piano.listener;

import android.view.MotionEvent;
import android.view.View;

import com.ixrador.activity.PianoPadActivity;
import com.ixrador.micannouncement.microphone.R;

public class PadTouchListener44 implements View.OnTouchListener {

    public final PianoPadActivity activity;

    public PadTouchListener44(PianoPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.keyImage44.setBackgroundResource(R.drawable.ic_selected_whit);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.keyImage44.setBackgroundResource(R.drawable.ic_normal);
        }

        // Runs on every action, passing keyLabel44 as the label.
        activity.onKeyTouch(activity.keyLabel44, 44, event, view);
        // Returning false lets the event continue to the view. If neither this listener nor the
        // view consumes ACTION_DOWN, Android stops sending the rest of the gesture, including
        // ACTION_UP.
        return false;
    }

}
