/*
 * Stand-in for the in-app update library's constants: the update mode (MainActivity asks for
 * FLEXIBLE).
 */
package eu.dkaratzas.android.inapp.update;

public class Constants {

    public enum UpdateMode {
        FLEXIBLE,
        IMMEDIATE
    }
}
