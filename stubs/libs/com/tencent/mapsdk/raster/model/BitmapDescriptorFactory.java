/*
 * Stand-in for the Tencent 2D map SDK's BitmapDescriptorFactory (com.tencent.mapsdk.raster.model;
 * that SDK was never on Maven and is not served here).
 */
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
