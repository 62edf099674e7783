/*
 * Stand-in for the Tencent 2D map SDK's Marker (com.tencent.mapsdk.raster.model; that SDK was never
 * on Maven and is not served here). A marker the stand-in map keeps.
 */
package com.tencent.mapsdk.raster.model;

public class Marker {

    private LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
