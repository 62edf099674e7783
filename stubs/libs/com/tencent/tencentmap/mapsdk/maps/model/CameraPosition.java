/*
 * Stand-in for the Tencent vector map SDK's CameraPosition (com.tencent.tencentmap.mapsdk.maps.model;
 * the served SDK needs a native map engine that can't load here): where the map looks.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
