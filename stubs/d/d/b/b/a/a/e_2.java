/*
 * Stand-in for Play's in-app update manager, under the name MainActivity calls. It answers from
 * what it is told: by default no update; a test's own call to setUpdate may make one available
 * and downloaded. completeUpdate (a()) installs it, leaving no update.
 */
package d.d.b.b.a.a;

import d.d.b.b.a.h.o;

public class e_2 {

    private static boolean available;
    private static boolean downloaded;

    public static void setUpdate(boolean isAvailable, boolean isDownloaded) {
        available = isAvailable;
        downloaded = isDownloaded;
    }

    /** The update check. */
    public o<a> b() {
        return new o<a>(new a(available, downloaded));
    }

    /** Completes a downloaded update. */
    public void a() {
        setUpdate(false, false);
    }
}
