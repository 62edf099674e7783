/*
 * Stand-in for the Tencent 2D map SDK's OverlayItem (com.tencent.tencentmap.mapsdk.map; that SDK
 * was never on Maven and is not served here): one titled point of an overlay.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.GeoPoint;

public class OverlayItem {

    private final GeoPoint point;
    private final String title;
    private final String snippet;
    private boolean dragable;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }
}
