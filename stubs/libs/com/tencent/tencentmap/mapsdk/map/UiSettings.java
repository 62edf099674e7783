/*
 * Stand-in for the Tencent 2D map SDK's UiSettings (com.tencent.tencentmap.mapsdk.map; that SDK
 * was never on Maven and is not served here). Keeps the gesture and control switches; the
 * stand-in map takes no gestures.
 */
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {

    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean scaleControlsEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        this.scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }
}
