/*
 * Stand-in for the Tencent vector map SDK's TencentMap (com.tencent.tencentmap.mapsdk.maps; the
 * served SDK needs a native map engine that can't load here). It draws nothing but keeps its
 * markers and camera position, and reports each camera move to the listener, posted on the main
 * looper (moves made in one turn of the looper are reported once, with the final position).
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private boolean reportPending;
    private boolean destroyed;

    private final Runnable reportCamera = new Runnable() {
        @Override
        public void run() {
            reportPending = false;
            OnCameraChangeListener listener = cameraChangeListener;
            if (listener != null && !destroyed) {
                CameraPosition position = cameraPosition;
                listener.onCameraChange(position);
                listener.onCameraChangeFinished(position);
            }
        }
    };

    TencentMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null || update.position == null) {
            return;
        }
        cameraPosition = update.position;
        if (!reportPending && !destroyed) {
            reportPending = true;
            mainHandler.post(reportCamera);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    void destroy() {
        destroyed = true;
        mainHandler.removeCallbacks(reportCamera);
        reportPending = false;
    }
}
