package app.config;

import java.io.File;

/**
 * Values one screen leaves for the next: the truth-or-lie result and the chosen recording.
 */
public class StorageConfig {

    /**
     * Defaults to false; selectedRecording, resultText and contestantName stay null until assigned.
     */
    public static boolean isTruth;

    /**
     * The recording that AudioPlayerActivity plays.
     */
    public static File selectedRecording;

    public static String resultText;

    public static String contestantName;

}
