/*
 * Stand-in for the Tencent vector map SDK's BitmapDescriptor (com.tencent.tencentmap.mapsdk.maps.model;
 * the served SDK needs a native map engine that can't load here). The stand-in map draws nothing,
 * so a marker icon carries no image.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
