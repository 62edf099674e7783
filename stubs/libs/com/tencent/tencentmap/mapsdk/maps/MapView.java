/*
 * Stand-in for the Tencent vector map SDK's MapView (com.tencent.tencentmap.mapsdk.maps; the
 * served SDK needs a native map engine that can't load here). A plain FrameLayout that shows no
 * map; its TencentMap keeps markers and camera position.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final TencentMap map = new TencentMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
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
