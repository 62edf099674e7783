/*
 * Stand-in for the Tencent 2D map SDK's TencentMap (com.tencent.tencentmap.mapsdk.map; that SDK was
 * never on Maven and is not served here). It draws nothing but keeps its markers, centre and zoom,
 * and reports each camera change to the listener, posted on the main looper (changes made in one
 * turn of the looper, such as setCenter then setZoom, are reported once, with the final position).
 */
package com.tencent.tencentmap.mapsdk.map;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private LatLng center = new LatLng(0, 0);
    private int zoomLevel = 10;
    private OnMapCameraChangeListener cameraChangeListener;
    private boolean reportPending;
    private boolean destroyed;

    private final Runnable reportCamera = new Runnable() {
        @Override
        public void run() {
            reportPending = false;
            OnMapCameraChangeListener listener = cameraChangeListener;
            if (listener != null && !destroyed) {
                CameraPosition position = new CameraPosition(center, zoomLevel);
                listener.onCameraChange(position);
                listener.onCameraChangeFinish(position);
            }
        }
    };

    TencentMap() {
    }

    public void setZoom(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        cameraChanged();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setCenter(LatLng center) {
        if (center == null) {
            return;
        }
        this.center = center;
        cameraChanged();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /** MapView.clearAllOverlays 也清除标记 */
    void clearMarkers() {
        markers.clear();
    }

    void destroy() {
        destroyed = true;
        mainHandler.removeCallbacks(reportCamera);
        reportPending = false;
    }

    private void cameraChanged() {
        if (!reportPending && !destroyed) {
            reportPending = true;
            mainHandler.post(reportCamera);
        }
    }
}
