/*
 * Fills the activity's map from key number to sound-pool id, one entry per note resource, so a key
 * plus the tune offset can be looked up when it is played. Because it is a Runnable, the caller
 * chooses the thread the loading runs on.
 */
package app.piano.listener;

import com.ixrador.activity.PianoPadActivity;
import com.ixrador.micannouncement.microphone.R;

/**
 * Loads the note of every key a pad can ask for into the activity's sound pool: keys 31 to 65,
 * each raised by a tune offset of up to 11, so 31 to 76, each at its 88-key piano pitch.
 */
public class StartupRunnable implements Runnable {

    /**
     * The key number of NOTES[0]. Entry i belongs to key FIRST_KEY + i, so the 46 entries cover
     * keys 31 to 76.
     */
    public static final int FIRST_KEY = 31;

    /** The notes of keys 31 to 76, in order. */
    public static final int[] NOTES = {
            R.raw.note_31,
            R.raw.note_32,
            R.raw.note_33,
            R.raw.note_34,
            R.raw.note_35,
            R.raw.note_36,
            R.raw.note_37,
            R.raw.note_38,
            R.raw.note_39,
            R.raw.note_40,
            R.raw.note_41,
            R.raw.note_42,
            R.raw.note_43,
            R.raw.note_44,
            R.raw.note_45,
            R.raw.note_46,
            R.raw.note_47,
            R.raw.note_48,
            R.raw.note_49,
            R.raw.note_50,
            R.raw.note_51,
            R.raw.note_52,
            R.raw.note_53,
            R.raw.note_54,
            R.raw.note_55,
            R.raw.note_56,
            R.raw.note_57,
            R.raw.note_58,
            R.raw.note_59,
            R.raw.note_60,
            R.raw.note_61,
            R.raw.note_62,
            R.raw.note_63,
            R.raw.note_64,
            R.raw.note_65,
            R.raw.note_66,
            R.raw.note_67,
            R.raw.note_68,
            R.raw.note_69,
            R.raw.note_70,
            R.raw.note_71,
            R.raw.note_72,
            R.raw.note_73,
            R.raw.note_74,
            R.raw.note_75,
            R.raw.note_76
    };

    public final PianoPadActivity activity;

    public StartupRunnable(PianoPadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < NOTES.length; i++) {
            // Example: i = 0 stores key 31 with the id of note_31, and i = 45 stores key 76. load
            // returns a sound id at once while the pool decodes the sample in the background; 1 is
            // the load priority.
            activity.soundIdsByKey.put(FIRST_KEY + i, activity.soundPool.load(activity, NOTES[i], 1));
        }
    }
}
