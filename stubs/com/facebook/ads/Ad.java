/*
 * Stand-in for Facebook Audience Network's Ad: an ad that can be loaded and destroyed.
 */
package com.facebook.ads;

public interface Ad {

    String getPlacementId();

    void destroy();
}
