/*
 * Receives permission results; PermissionResultRunnable casts the activity to this type to deliver
 * them.
 */
package app.common.permissions;

/**
 * An activity that takes the result of a permission request made below API 23.
 */
public interface PermissionResultCallback {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
