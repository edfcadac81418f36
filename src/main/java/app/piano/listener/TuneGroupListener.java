/*
 * Keeps the activity's tuneOffset in step with the tune radio group by mapping the checked
 * button's id to its offset.
 */
package app.piano.listener;

import android.widget.RadioGroup;

import com.ixrador.activity.PianoPadActivity;

/**
 * The checked tune button transposes every key: tuneOffset becomes that button's number, 0 to
 * 11, from tuneIdsByButton.
 */
public class TuneGroupListener implements RadioGroup.OnCheckedChangeListener {

    public final PianoPadActivity activity;

    public TuneGroupListener(PianoPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Integer tune = activity.tuneIdsByButton.get(checkedId);
        // An id that is not in the map leaves the last offset in place. One example is the -1 a
        // RadioGroup reports when its check is cleared.
        if (tune != null) {
            activity.tuneOffset = tune;
        }
    }
}
