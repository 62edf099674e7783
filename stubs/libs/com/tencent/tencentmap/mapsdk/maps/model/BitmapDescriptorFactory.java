/*
 * Stand-in for the Tencent vector map SDK's BitmapDescriptorFactory (com.tencent.tencentmap.mapsdk.maps.model;
 * the served SDK needs a native map engine that can't load here).
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
