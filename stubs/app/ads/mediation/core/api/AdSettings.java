/*
 * Stand-in for the mediation host's AdSettings: the settings the host gives an adapter. The
 * adapter only hands them on to its tasks.
 */
package app.ads.mediation.core.api;

public class AdSettings {
}
