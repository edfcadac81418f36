/*
 * Stand-in for the in-app update library's answer to Play's update check, under the name
 * MainActivity calls: an update already downloaded shows the restart prompt.
 */
package e.a.a.a.a;

import d.d.b.b.a.h.c;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class b_2 implements c<d.d.b.b.a.a.a> {

    public final InAppUpdateManager manager;
    public final boolean resumed;

    public b_2(InAppUpdateManager manager, boolean resumed) {
        this.manager = manager;
        this.resumed = resumed;
    }

    @Override
    public void a(d.d.b.b.a.a.a info) {
        if (info.downloaded) {
            manager.showDownloadedPrompt();
        }
    }
}
