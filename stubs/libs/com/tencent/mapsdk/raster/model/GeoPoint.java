/*
 * Stand-in for the Tencent 2D map SDK's GeoPoint (com.tencent.mapsdk.raster.model; that SDK was
 * never on Maven and is not served here): a point in integer micro-degrees.
 */
package com.tencent.mapsdk.raster.model;

public class GeoPoint {

    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
