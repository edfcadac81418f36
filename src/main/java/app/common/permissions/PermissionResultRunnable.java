/*
 * Builds one grant result per requested permission from checkPermission for this process, and
 * hands them with the request code to the activity's PermissionResultCallback.
 */
package app.common.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Below API 23 permissions are granted at install, so a request is answered at once: this hands
 * the activity the current state of each permission.
 */
public class PermissionResultRunnable implements Runnable {

    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // Results line up with permissions by index, and an empty array gives an empty result. The
        // activity must implement PermissionResultCallback, or the cast below throws
        // ClassCastException.
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            // Anything that checkPermission reports other than granted is mapped to
            // PERMISSION_DENIED.
            grantResults[i] = activity.checkPermission(permissions[i], Process.myPid(), Process.myUid())
                    == PackageManager.PERMISSION_GRANTED ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        ((PermissionResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
