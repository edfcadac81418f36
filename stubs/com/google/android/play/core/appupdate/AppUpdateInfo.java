/*
 * Stand-in for Play's in-app update info (served only as an AAR).
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    public final boolean available;
    public final boolean downloaded;

    public AppUpdateInfo(boolean available, boolean downloaded) {
        this.available = available;
        this.downloaded = downloaded;
    }
}
