/*
 * Stand-in for AppLovin MAX's MaxAd: a loaded ad of one ad unit.
 */
package com.applovin.mediation;

/**
 * Declares only getAdUnitId, while AppLovin's MaxAd has many more getters.
 */
public interface MaxAd {

    String getAdUnitId();
}
