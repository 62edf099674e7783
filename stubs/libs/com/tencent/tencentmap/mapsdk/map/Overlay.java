/*
 * Stand-in for the Tencent 2D map SDK's Overlay (com.tencent.tencentmap.mapsdk.map; that SDK was
 * never on Maven and is not served here): a layer a MapView keeps until clearAllOverlays.
 */
package com.tencent.tencentmap.mapsdk.map;

public class Overlay {
}
