/*
 * Lets the user pick a pickup store from a map and a list. On each resume it asks for location
 * permission and then starts periodic location updates. The first successful fix places a marker,
 * centres the map and queries nearby stores; after that, every finished camera move queries again
 * around the new map centre. Each response replaces the shared stores and overlayItems lists
 * together, redraws the map overlays and refreshes the list adapter. Pressing back saves the first
 * listed store, and a store picked on the search screen is saved before the activity finishes.
 */
package com.dorvizo.donco.main.ui.store.activity;

import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.dorvizo.donco.net.entity.ErrorInfo;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import unnamed.PermissionUtils;
import unnamed.AppUtils;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.CoordinateUtil;
import com.dorvizo.donco.utils.LocationListenerManager;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.main.map.OverlayLayer;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.store.activity.StoreDetailActivity;
import com.dorvizo.donco.main.ui.store.adapter.StoreAdapter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTakeSelfStoreActivity extends BaseActivity implements View.OnClickListener {
    private String tag = "SelectTakeSelfStoreActivity";
    /**
     * Result code handed to the caller whenever saveSelectedStore records a store.
     */
    public static int selectResultCode = 1001;
    
    private ImageButton backButton;
    private TextView currentLocationView;
    private LinearLayout searchLayout;
    private TextView searchView;
    private ListView storeListView;
    private MapView mapView;

    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private TencentLocationListener locationListener;
    /**
     * True until the first successful fix; it gates the one-time label update, the recentring and
     * the first store search.
     */
    private boolean firstLocate = true;
    private Marker locationMarker;
    /**
     * Latest fix, which openSearch passes on; both stay 0.0 until a fix arrives.
     */
    private double latitude;
    private double longitude;
    private TencentMap tencentMap;
    /**
     * Kept parallel to stores, so overlay item i marks store i.
     */
    private List<OverlayItem> overlayItems;
    private ViewGroup infoWindow;
    private TextView infoTitleView;
    private Drawable iconDrawable;
    /**
     * Used as a negative vertical offset so the info window sits above the store icon rather than
     * over it.
     */
    private int iconHeight;

    private View emptyView;
    private StoreAdapter storeAdapter;
    private List<StoreBean> stores;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_take_self_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_take_self_store);

        initViews();
        setupList();
        bindListeners();
    }


    private void initViews(){

        backButton = (ImageButton)findViewById(R.id.ib_back);
        currentLocationView = (TextView) findViewById(R.id.tv_current_location);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchView = (TextView) findViewById(R.id.tv_search);
        storeListView = (ListView) findViewById(R.id.listView);
        mapView = (MapView) findViewById(R.id.mapView);

        locationManager = TencentLocationManager.getInstance(this);

        locationRequest = TencentLocationRequest.create();
        locationRequest.setAllowCache(true);
        locationRequest.setAllowDirection(true);
        locationRequest.setAllowGPS(true);
        // Asks for an update every 1000 ms.
        locationRequest.setInterval(1000);

        tencentMap = mapView.getMap();
        tencentMap.setZoom(15);
        // Every finished camera move, including ones caused by moveMapTo, starts a store search
        // around the new centre.
        tencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng latLng = cameraPosition.getTarget();
                searchNearbyStores(latLng.getLatitude(), latLng.getLongitude());
            }
        });
    }

    @SuppressLint("ResourceType")
    private void setupList(){
        overlayItems = new ArrayList<>();

        iconDrawable = getResources().getDrawable(R.drawable.icon_site);
        iconHeight = iconDrawable.getIntrinsicHeight();
        // Bounds are set to the icon's natural size so the overlay draws it unscaled.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());

        infoWindow = createInfoWindow();
        // Finds the title by the literal id 1 that createInfoWindow assigns; the two places must
        // agree.
        infoTitleView = (TextView) infoWindow.findViewById(1);
        // Runs with an empty list at this point, so it only adds the click-handling layer and
        // opens no window.
        refreshOverlays();

        emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_view, null);
        ((TextView)emptyView.findViewById(R.id.tv_no_msg)).setText("附近暂无门店");
        ((TextView)emptyView.findViewById(R.id.tv_refresh)).setVisibility(View.GONE);
        ((ViewGroup)storeListView.getParent()).addView(emptyView);
        storeListView.setEmptyView(emptyView);

        stores = new ArrayList<>();
        // The adapter holds the same list instance that loadStores clears and refills, so
        // notifyDataSetChanged sees the new data.
        storeAdapter = new StoreAdapter(this, stores);
        storeListView.setAdapter(storeAdapter);
    }

    private void bindListeners(){
        backButton.setOnClickListener(this);
        currentLocationView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        // A row tap recentres the map on that store; the finished camera move then starts a new
        // search around it.
        storeListView.setOnItemClickListener((parent, view, position, id) -> {
            StoreBean store = stores.get(position);
            moveMapTo(new LatLng(store.getLatitude(), store.getLongitude()));
        });

        // The adapter's own item callback opens the store detail screen and passes the store as
        // the serializable extra "data".
        storeAdapter.setOnItemClickListener((position -> {
            StoreBean store = stores.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", store);
            ActivityUtils.startActivity(this, StoreDetailActivity.class, bundle);
        }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_current_location:
                // onActivityResult tells this result apart by its result code, not by the request
                // code 2001.
                ActivityUtils.startActivityForResult(this, ChangeLocationActivity.class, 2001);
                break;
            case R.id.ll_search:
                openSearch();
                break;
        }
    }

    private void openSearch(){
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", latitude);
        bundle.putDouble("lng", longitude);
        // Sends the last fix, which is 0.0/0.0 if no fix has arrived yet, and uses
        // RESULT_CODE_SELECT_STORE as the request code.
        ActivityUtils.startActivityForResult(this, SearchStoreActivity.class, SearchStoreActivity.RESULT_CODE_SELECT_STORE, bundle);
    }

    private void refreshOverlays() {
        // Clearing the marker reference makes the next successful fix add a new marker after the
        // overlays are rebuilt.
        locationMarker = null;
        OverlayLayer overlayLayer = new OverlayLayer(this, overlayItems, iconDrawable);
        overlayLayer.setShadowEnable(false);
        overlayLayer.setOnOverlayClickListener(new OverlayLayer.OnOverlayClickListener() {
            @Override
            public void onItemClick(int index, OverlayItem item) {
                if (infoWindow != null && item != null) {
                    showInfoWindow(item);
                }
            }

            @Override
            public void onMapClick(GeoPoint geoPoint) {
                // A tap on the map outside an item hides the info window, but only if it is
                // attached.
                if (mapView.indexOfChild(infoWindow) >= 0) {
                    mapView.removeView(infoWindow);
                }
            }
        });

        mapView.addOverlay(overlayLayer);

        // Opens the info window on the first item of the latest results.
        if (overlayItems.size() > 0) {
            showInfoWindow(overlayItems.get(0));
        }
    }

    /**
     * Show info window
     */
    private void showInfoWindow(OverlayItem item) {

        // Anchors the window at the item's point, offset up by iconHeight with bottom-centre
        // gravity, so its bottom edge meets the top of the icon.
        MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, item.getPoint(), 0, -iconHeight,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        infoTitleView.setText(item.getTitle());

        // One info window view is reused: it is added once and only repositioned after that.
        if (mapView.indexOfChild(infoWindow) == -1) {
            mapView.addView(infoWindow, params);
        } else {
            mapView.updateViewLayout(infoWindow, params);
        }
    }

    /**
     * 移动地图到指定的经纬度位置
     *
     * @param latLng 经纬度
     */
    public void moveMapTo(LatLng latLng) {
        tencentMap.setCenter(latLng);
        // Zoom is set back to 15 on every move, so a zoom the user chose is reset.
        tencentMap.setZoom(15);
    }


    @SuppressLint("ResourceType")
    protected ViewGroup createInfoWindow() {

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout infoWindow = new LinearLayout(this);
        infoWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.infowindow_bg));
        infoWindow.setLayoutParams(params);
        infoWindow.setOrientation(LinearLayout.VERTICAL);
        infoWindow.setGravity(Gravity.CENTER);

        TextView infoWindowTitle = new TextView(this);
        // The literal id 1 is how setupList finds this title view later.
        infoWindowTitle.setId(1);
        infoWindowTitle.setLayoutParams(params);
        infoWindowTitle.setGravity(Gravity.CENTER);
        infoWindowTitle.setTextColor(Color.BLACK);
        infoWindow.addView(infoWindowTitle);
        return infoWindow;
    }

    private void searchNearbyStores(double latitude, double longitude){
        Map<String, Object> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longitude);

        //计算距离
        double distance = Math.pow(2, 18-tencentMap.getZoomLevel()) + 0.075;
        if(distance < 100){
            distance = 100;
        }else if(distance > 5000){
            distance = 5000;
        }
        params.put("distance", distance);

        ApiClient.getInstance().getNearbyStores(this, params, false, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                try {
                    // The body is parsed as a JSON array of stores; a JSONException is only
                    // printed.
                    JSONArray array = new JSONArray(object.toString());
                    loadStores(array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo e) {
                UiUtils.handleApiError(SelectTakeSelfStoreActivity.this, e.getErrorCode(), e.getErrorMsg());
            }
        });
    }

    private void loadStores(JSONArray array) throws JSONException {
        // Both lists are cleared and refilled in the same loop, so store i, overlay item i and
        // adapter position i stay aligned.
        overlayItems.clear();
        stores.clear();
        if(array.length() >0){
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                StoreBean store = new Gson().fromJson(obj.toString(), StoreBean.class);

                // Each store is converted to a GeoPoint through CoordinateUtil, with its name as
                // the title and its full address as the second text.
                OverlayItem item = new OverlayItem(CoordinateUtil.toGeoPoint(new LatLng(store.getLatitude(), store.getLongitude())), store.getStoreName(), store.getFullAddress());
                item.setDragable(false);
                overlayItems.add(item);

                stores.add(store);
            }
        }

        // Old overlays are removed before refreshOverlays adds a new layer over the refilled
        // items.
        mapView.clearAllOverlays();
        refreshOverlays();
        storeAdapter.notifyDataSetChanged();
        // Returns the list to the top so the new results start from their first entry.
        storeListView.smoothScrollToPosition(0);
    }

    private void requestLocationPermission(){
        // Location starts only after both location permissions are granted; onResume calls this
        // each time.
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                startLocation();
            }
        }, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Drops this activity's earlier registration with LocationListenerManager before
        // registering the listener again.
        LocationListenerManager.getInstance().removeListener(this);

        //简化位置状态回调，创建此监听器对象，并替换下面定位请求中的回调监听器对象即可
        if(locationManager == null){
            locationManager = TencentLocationManager.getInstance(this);
        }
        if(locationListener == null){
            // One LocationHandler is reused, so stopLocation's removeUpdates refers to the same
            // object that was registered.
            locationListener = new LocationHandler();
        }

        LocationListenerManager.getInstance().addListener(this, locationListener);
        int error = locationManager.requestLocationUpdates(locationRequest, locationListener);
        // The return code is only logged: 0 for success, and 1 to 3 for the failure causes named
        // in each log message.
        switch (error) {
            case 0:
                //注册位置监听器成功
                Logger.info(tag + " location", "成功注册监听器");
                break;
            case 1:
                //设备缺少使用腾讯定位服务需要的基本条件
                Logger.info(tag + " location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                //manifest 中配置的 key 不正确
                Logger.info(tag + " location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                //自动加载libtencentloc.so失败。
                Logger.info(tag + " location", "自动加载libtencentloc.so失败");
                break;
        }
    }

    /**
     * 定位回调
     */
    private class LocationHandler implements TencentLocationListener {
        @Override
        public void onLocationChanged(final TencentLocation tencentLocation, int error, String reason) {
            // The body touches views and the map, so it runs on the UI thread.
            runOnUiThread(() -> {
                if (error == TencentLocation.ERROR_OK) {
                    // 定位成功
                    if (locationMarker == null) {
                        locationMarker = tencentMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()))
                                        .icon(BitmapDescriptorFactory.defaultMarker())
                                        .anchor(0.5f, 1f)
                        );
                    }

                    latitude = tencentLocation.getLatitude();
                    longitude = tencentLocation.getLongitude();
                    locationMarker.setPosition(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));

                    // Only the first fix updates the label, recentres the map and searches; later
                    // fixes just track the position.
                    if(firstLocate){
                        firstLocate = false;
                        currentLocationView.setText(tencentLocation.getName());
                        moveMapTo(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));

                        //查询门店
                        searchNearbyStores(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                    }
                } else {
                    // 定位失败
                    UiUtils.showToast(SelectTakeSelfStoreActivity.this,  "定位失败，失败原因：" + reason + "。请重新定位");
                }
            });
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            // Turns the status code into a label for the log; status 2 is the only case that also
            // shows a toast.
            String statusDesc = "";
            switch (status) {
                case 3:
                    /**代表GPS可用，代表GPS开关打开，且搜星定位成功*/
                    statusDesc = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 4:
                    /**代表 gps 权限被禁止或无法成功搜星*/
                    statusDesc = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 1:
                    /**代表定位模块开启*/
                    statusDesc = "模块开启";
                    break;
                case 0:
                    /**代表定位模块关闭*/
                    statusDesc = "模块关闭";
                    break;
                case 2:
                    /**代表权限被禁止*/
                    statusDesc = "权限被禁止";
                    UiUtils.showToast(SelectTakeSelfStoreActivity.this, "系统已禁止使用定位权限,请开启。");
                    break;
                case 5:
                    /**代表在android M系统中，位置信息开关被关闭，此时禁止进行wifi扫描*/
                    statusDesc = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
            }
            Logger.info(tag + " location", "location status:" + status + ", " + desc + " " + statusDesc);
        }
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();

        // Because onPause stops updates, permission is requested again on every resume, which
        // restarts them.
        requestLocationPermission();
    }

    @Override
    protected void onPause() {
        stopLocation();
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        // On destroy the activity also unregisters from LocationListenerManager, not just from the
        // location manager.
        LocationListenerManager.getInstance().removeListener(this);
        mapView.onDestroy();
        super.onDestroy();
    }

    private void stopLocation(){
        if(locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void saveSelectedStore(StoreBean store){
        AppUtils.setStoreBean(store);
        // The store goes to AppUtils and the caller only receives selectResultCode, with no Intent
        // data.
        setResult(selectResultCode);
    }

    @Override
    public void onBackPressed() {
        // Back commits the first listed store when any stores exist; with an empty list nothing is
        // saved and no result is set.
        if(stores != null && stores.size() >0){
            saveSelectedStore(stores.get(0));
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code. A changed location updates the label and recentres the map,
        // which starts a new search through the camera listener.
        if(resultCode == ChangeLocationActivity.RESULT_CODE_LOCATION){
            if(data != null){
                Bundle bundle = data.getExtras();
                if(bundle == null){
                    return;
                }
                currentLocationView.setText(bundle.getString("title"));
                moveMapTo(new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng")));
            }
        }else  if(resultCode == SearchStoreActivity.RESULT_CODE_SELECT_STORE && data != null){
            Bundle bundle = data.getExtras();
            if(bundle == null){
                return;
            }
            // Saves the store chosen on the search screen, then closes with the finish animation.
            saveSelectedStore((StoreBean)bundle.getSerializable(SearchStoreActivity.RESULT_EXTRA_KEY));
            finish();
            overridePendingTransition(R.anim.finish_in, R.anim.finish_out);
        }
    }
}
