/*
 * Stand-in for the Tencent vector map SDK's Marker (com.tencent.tencentmap.mapsdk.maps.model; the
 * served SDK needs a native map engine that can't load here). A marker the stand-in map keeps.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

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
