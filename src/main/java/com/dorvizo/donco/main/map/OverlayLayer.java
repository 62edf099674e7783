/*
 * Holds one layer of map markers. The constructor keeps the context, the item list and a shared
 * marker drawable. Setters change the shadow flag and register a listener for item taps and
 * blank-map taps.
 */
package com.dorvizo.donco.main.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.Overlay;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;

import java.util.List;

/**
 * 地图上的一层门店标注：每个 OverlayItem 用同一个图标标出；点中标注或点到地图空白处时通知监听者。
 */
public class OverlayLayer extends Overlay {

    private final Context context;
    /**
     * Kept by reference, so later changes to the caller's list are seen here.
     */
    private final List<OverlayItem> items;
    private final Drawable marker;
    /** 标注图标是否带阴影 */
    private boolean shadowEnable = true;
    /**
     * Null until setOnOverlayClickListener is called.
     */
    private OnOverlayClickListener listener;

    public OverlayLayer(Context context, List<OverlayItem> items, Drawable marker) {
        this.context = context;
        this.items = items;
        this.marker = marker;
    }

    public void setShadowEnable(boolean shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public void setOnOverlayClickListener(OnOverlayClickListener listener) {
        this.listener = listener;
    }

    public interface OnOverlayClickListener {
        /**
         * @param index 标注在列表中的位置
         */
        void onItemClick(int index, OverlayItem item);

        void onMapClick(GeoPoint geoPoint);
    }
}
