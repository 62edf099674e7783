/*
 * Stand-in for the Tencent vector map SDK's CameraUpdateFactory (com.tencent.tencentmap.mapsdk.maps;
 * the served SDK needs a native map engine that can't load here).
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
