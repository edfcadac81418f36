/*
 * Stand-in for the in-app update library's restart action: start() completes the downloaded
 * update and closes the prompt.
 */
package base.common.util.update.flow.internal;

import d.d.b.b.a.a.e_2;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class UpdateHandler {

    public final InAppUpdateManager manager;

    public UpdateHandler(InAppUpdateManager manager) {
        this.manager = manager;
    }

    public void start() {
        ((e_2) manager.b).a();
        if (manager.prompt != null) {
            manager.prompt.dismiss();
        }
    }
}
