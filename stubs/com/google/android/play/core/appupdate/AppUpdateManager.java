/*
 * Stand-in for Play's in-app update manager (served only as an AAR). It answers from what it is
 * told: by default no update; a test's own call to setUpdate may make one available and
 * downloaded. completeUpdate installs it, leaving no update.
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    private static boolean available;
    private static boolean downloaded;

    public static void setUpdate(boolean isAvailable, boolean isDownloaded) {
        available = isAvailable;
        downloaded = isDownloaded;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<AppUpdateInfo>(new AppUpdateInfo(available, downloaded));
    }

    public void completeUpdate() {
        // Only clears the flags in this stub; Play's completeUpdate installs the downloaded update
        // and restarts the app.
        setUpdate(false, false);
    }
}
