/*
 * Implemented by an activity so that it can check a permission request code before the request is
 * sent.
 */
package app.common.permissions;

/**
 * An activity that checks a permission request code before the request is sent.
 */
public interface PermissionRequestCodeValidator {

    void validateRequestPermissionsRequestCode(int requestCode);
}
