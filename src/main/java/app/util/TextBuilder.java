/*
 * A one-call start for a StringBuilder; each call returns a new builder that already holds the
 * text.
 */
package app.util;

/**
 * Starts a StringBuilder with the given text, for messages built with append().
 */
public class TextBuilder {

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
