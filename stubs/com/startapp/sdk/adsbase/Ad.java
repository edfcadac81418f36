/*
 * Stand-in for StartApp's Ad: a loaded ad that can tell whether it is ready to show.
 */
package com.startapp.sdk.adsbase;

public abstract class Ad {

    public abstract boolean isReady();
}
