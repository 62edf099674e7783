/*
 * Stand-in for the Tencent vector map SDK's GeoPoint (com.tencent.map.lib.models; the served SDK
 * needs a native map engine that can't load here): a point in integer micro-degrees.
 */
package com.tencent.map.lib.models;

public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
