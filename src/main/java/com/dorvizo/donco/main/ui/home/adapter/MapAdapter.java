/*
 * Shows one map row in a vlayout page: a Tencent map centered on a nearby store, with a pin on it
 * and the store's address as text. setStore swaps the store and triggers a rebind.
 * onBindViewHolder configures the map, centers it, places or moves the single marker, and forwards
 * taps on the container to the listener. The bound MapView is kept in a field so the host can
 * reach it through getMapView once the row has been bound.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.home.NearbyStoreBean;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

public class MapAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    private MapItemClickListener listener;
    /**
     * Null until setStore is called; while it is null, binding only sets zoom and gestures and
     * leaves the address text and map center untouched.
     */
    private NearbyStoreBean nearbyStore;
    private MapView mapView;
    /**
     * Created on the first bind that has a store and reused afterwards, so rebinding moves one pin
     * instead of adding another.
     */
    private Marker marker;

    public MapAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    public void setStore(NearbyStoreBean store) {
        this.nearbyStore = store;
        // With a single item this rebinds the map row, which recenters the map and moves the
        // marker.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_map, parent, false);
        return new MapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MapViewHolder mapViewHolder = (MapViewHolder) holder;
        // Overwritten on each bind, so getMapView returns null until the row has been bound at
        // least once.
        mapView = mapViewHolder.mapView;

        TencentMap tencentMap = mapView.getMap();
        UiSettings uiSettings = mapView.getUiSettings();
        // With scroll and zoom gestures off, the map is a static preview and a tap falls to the
        // container's click listener instead.
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setScaleControlsEnabled(false);

        tencentMap.setZoom(18);
        if (nearbyStore != null) {
            mapViewHolder.storeName.setText(nearbyStore.getAddress());
            tencentMap.setCenter(nearbyStore.getLatLng());

            if (marker == null) {
                // Anchor (0.5, 1) puts the bottom center of the pin icon on the store's
                // coordinates.
                marker = tencentMap.addMarker(new MarkerOptions()
                        .position(nearbyStore.getLatLng())
                        .icon(BitmapDescriptorFactory.defaultMarker())
                        .anchor(0.5f, 1));
            }
            // Needed when the marker already exists from an earlier store, since the creation
            // branch above is skipped then.
            marker.setPosition(nearbyStore.getLatLng());
        }

        mapViewHolder.mapContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        });
    }

    public void setListener(MapItemClickListener listener) {
        this.listener = listener;
    }

    public MapView getMapView() {
        return mapView;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even before a store is set.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Differs from ProductAdapter's type 5, so RecyclerView does not hand a product holder to
        // this adapter or the reverse.
        return 6;
    }

    class MapViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mapContainer;
        MapView mapView;
        TextView storeName;

        public MapViewHolder(View view) {
            super(view);
            mapContainer = (RelativeLayout) view.findViewById(R.id.rl_map);
            mapView = (MapView) view.findViewById(R.id.mapView);
            storeName = (TextView) view.findViewById(R.id.tv_store_name);
        }
    }

    public interface MapItemClickListener {
        void onItemClick(View view, int position);
    }
}
