/*
 * Stand-in for the Tencent 2D map SDK's MapView (com.tencent.tencentmap.mapsdk.map; that SDK was
 * never on Maven and is not served here). A plain FrameLayout that shows no map; it keeps its
 * overlays, and its TencentMap keeps markers and camera. Child views added with
 * MapView.LayoutParams keep the map point they belong to and are placed by the alignment given.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.mapsdk.raster.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public final GeoPoint point;
        public final int x;
        public final int y;

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            super(width, height, alignment);
            this.point = point;
            this.x = x;
            this.y = y;
        }
    }

    private final TencentMap map = new TencentMap();
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addOverlay(Overlay overlay) {
        if (overlay != null) {
            overlays.add(overlay);
        }
    }

    public void clearAllOverlays() {
        overlays.clear();
        map.clearMarkers();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.destroy();
    }
}
