/*
 * Stand-in for the Tencent 2D map SDK's CameraPosition (com.tencent.mapsdk.raster.model; that SDK
 * was never on Maven and is not served here): where the map looks.
 */
package com.tencent.mapsdk.raster.model;

public class CameraPosition {

    private final LatLng target;
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }
}
