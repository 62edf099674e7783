/*
 * Stand-in for the Tencent 2D map SDK's BitmapDescriptor (com.tencent.mapsdk.raster.model; that SDK
 * was never on Maven and is not served here). The stand-in map draws nothing, so a marker icon
 * carries no image.
 */
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
