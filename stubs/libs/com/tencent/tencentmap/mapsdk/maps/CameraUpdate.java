/*
 * Stand-in for the Tencent vector map SDK's CameraUpdate (com.tencent.tencentmap.mapsdk.maps; the
 * served SDK needs a native map engine that can't load here): a camera move to apply.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
