/*
 * Lets the user pick an address by typing a keyword or by panning the map, then returns the chosen
 * place to the caller. Keyword searches and reverse geocoding of the map centre both go through
 * the Tencent search SDK. Their results are posted to a MessageHandler and fill the same
 * suggestion list, so the list shows whichever answer arrived last. Location updates run from
 * onResume, once permissions are granted, until onPause; they keep currentCity in step with the
 * device and place a marker. Tapping a suggestion puts its title, address and coordinates into the
 * result intent and closes the screen.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySelectAddressBinding;
import com.dorvizo.donco.main.modle.bean.my.SearchResultBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.adapter.SuggestionAddressAdapter;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;
import com.dorvizo.donco.utils.LocationListenerManager;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.UiUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.PermissionUtils;

public class SelectAddressActivity extends BaseActivity<ActivitySelectAddressBinding>{
    //默认地图层级
    private static final int DEFAULT_ZOOM = 15;
    //请求地址结果信息
    private static final int MSG_SEARCH_RESULT = 100000;
    /**
     * dispatchMessage handles both message codes the same way, so they only need to differ from
     * each other and from any other what value sent to messageHandler.
     */
    private static final int MSG_GEO_RESULT = 100001;
    /**
     * Created in initView, and created again by searchAddress or reverseGeocode if it is null.
     */
    TencentSearch tencentSearch;
    private MessageHandler messageHandler;
    /**
     * Built on the first showSuggestions call, so it stays null until a search or geocode result
     * arrives.
     */
    private SuggestionAddressAdapter suggestionAdapter;
    /**
     * Created on the first successful fix and only moved after that, so the map carries a single
     * location marker.
     */
    private Marker locationMarker;
    //地图实例
    private TencentMap tencentMap;
    //定位管理器
    private TencentLocationManager locationManager;
    //位置请求器
    private TencentLocationRequest locationRequest;
    /**
     * stopLocationUpdates nulls this and startLocationUpdates rebuilds it, so each resume
     * registers a fresh LocationListener.
     */
    TencentLocationListener locationListener;
    //是否是首次定位
    private boolean isFirstLocation = true;
    //当前地图选择的城市
    private String currentCity = "杭州市";
    //选择地址
    public static final int RESULT_SELECTED_ADDRESS = 10001;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_address;
    }

    /**
     * Uses tencentMap, which initView assigns, so initView has to have run before this.
     */
    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        // Every edit starts a new keyword search; clearing the field yields an empty string, which
        // searchAddress ignores.
        binding.etAddress.addTextChangedListener(searchTextWatcher);
        //地图视图监听
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // When panning stops, the keyword is cleared so the list matches the new map
                // centre. The centre point is then reverse geocoded, and its nearby places replace
                // the suggestions.
                runOnUiThread(() -> {
                    binding.etAddress.setText("");
                });
                reverseGeocode(cameraPosition.target);
            }
        });
    }

    @Override
    protected void onDestroy() {
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Location updates stop before the map view pauses; onResume starts them again through the
        // permission request.
        stopLocationUpdates();
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
        // Updates start only from onGranted, so no listener is registered while the location
        // permissions are refused.
        requestLocationPermission();
    }

    @Override
    public void onSingleClick(View view) {
        int id = view.getId();
        if(id == R.id.ib_back){
            onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        binding.mapView.onStop();
        super.onStop();
    }

    TextWatcher searchTextWatcher = new android.text.TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed, so input of only spaces counts as empty and starts no search.
            searchAddress(s.toString().trim());
        }
    };

    /**
     * Searches for places matching the keyword in currentCity and asks for the first page of 20
     * results. The region may extend beyond that city. The result goes to messageHandler rather
     * than straight to the adapter. A null result or a failure leaves the current list unchanged;
     * failures are only logged.
     */
    private void searchAddress(String input){
        if(TextUtils.isEmpty(input)){
            return;
        }
        if(tencentSearch == null){
            tencentSearch = new TencentSearch(this);
        }
        // currentCity holds a fixed default until the first location fix replaces it.
        SearchParam.Region region = new SearchParam.Region().poi(currentCity).autoExtend(true);
        SearchParam searchParam = new SearchParam().keyword(input).pageIndex(1).pageSize(20).boundary(region);
        tencentSearch.search(searchParam, new HttpResponseListener<SearchResultObject>() {
            @Override
            public void onSuccess(int i, SearchResultObject searchResultObject) {
                runOnUiThread(() -> {
                    if(searchResultObject != null){
                        Message msg = new Message();
                        msg.what = MSG_SEARCH_RESULT;
                        msg.obj = searchResultObject;
                        // Delivered later through MessageHandler.handleMessage, which drops the
                        // message if the activity has already been collected.
                        messageHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                runOnUiThread(() -> {
                    Logger.debug(tag,s);
                });
            }
        });
    }

    @Override
    public void initView() {
        messageHandler = new MessageHandler(this);
        tencentSearch = new TencentSearch(getActivity());
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycleView.addItemDecoration(new CustomDecoration(getActivity(), 1,R.drawable.recyclerview_divider_weight));
        locationManager = TencentLocationManager.getInstance(this);
        // Asks for an update every 1000 ms, with GPS and direction allowed.
        locationRequest = TencentLocationRequest.create().setRequestLevel(3).setAllowDirection(true).setAllowGPS(true).setInterval(1000);
        tencentMap = binding.mapView.getMap();
    }

    /**
     * Looks up the address at a map point, with nearby POIs requested, and sends the result down
     * the same message path as keyword searches. A null point returns at once.
     */
    private void reverseGeocode(LatLng latLng) {
        if(latLng == null){
            return;
        }
        if(tencentSearch == null){
            tencentSearch = new TencentSearch(this);
        }
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam().location(latLng).getPoi(true);
        tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener<Geo2AddressResultObject>() {
            @Override
            public void onSuccess(int i, Geo2AddressResultObject geo2AddressResultObject) {
                runOnUiThread(() -> {
                    if(geo2AddressResultObject != null){
                        Message msg = new Message();
                        msg.what = MSG_GEO_RESULT;
                        msg.obj = geo2AddressResultObject;
                        messageHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                runOnUiThread(() -> {
                    Logger.debug(tag,s);
                });
            }
        });
    }

    /**
     * 消息分发
     */
    public void dispatchMessage(Message msg){
        // This is the activity's own method, not Handler.dispatchMessage. Both result kinds share
        // one branch. The instanceof check also drops a message whose obj is null, and unknown
        // codes are ignored.
        switch (msg.what){
            case MSG_SEARCH_RESULT:
            case MSG_GEO_RESULT:
                if(msg.obj instanceof BaseObject){
                    showSuggestions((BaseObject) msg.obj);
                }
                break;
        }
    }

    /**
     * 移动镜头到地点
     */
    public void moveCamera(LatLng dest){
        // Jumps without animation to dest at zoom 15, with tilt and bearing set to 0.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(dest, DEFAULT_ZOOM, 0, 0));
        tencentMap.moveCamera(cameraUpdate);
    }

    /**
     * 显示地址建议
     */
    protected void showSuggestions(BaseObject baseObject) {
        // The adapter and its click listener are set up only once; later results just replace the
        // list contents.
        if(suggestionAdapter == null){
            suggestionAdapter = new SuggestionAddressAdapter();
            suggestionAdapter.bindToRecyclerView(binding.recycleView);
            suggestionAdapter.setResults(baseObject);
            suggestionAdapter.setOnItemClickListener((adapter, view, position) -> {
                SearchResultBean item = suggestionAdapter.getItem(position);
                if(item != null){
                    returnSelectedResult(item);
                }
            });
        }else{
            suggestionAdapter.setResults(baseObject);
        }
        // Each new set of results is shown from the top of the list.
        binding.recycleView.smoothScrollToPosition(0);
    }

    /**
     * Receives fixes and status changes while updates are registered; fix results are applied on
     * the UI thread.
     */
    private class LocationListener implements TencentLocationListener{

        @Override
        public void onLocationChanged(TencentLocation location, int i, String s) {
            runOnUiThread(() -> {
                if(i == TencentLocation.ERROR_OK){
                    // Later keyword searches are bounded by this city.
                    currentCity = location.getCity();
                    if(locationMarker == null){
                        locationMarker = tencentMap.addMarker(new MarkerOptions(new LatLng(location.getLatitude(), location.getLongitude()))
                                .icon(BitmapDescriptorFactory.defaultMarker())
                                .anchor(0.5f,1));
                    }
                    locationMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                    // Only the first fix recentres the camera. isFirstLocation is never set back
                    // to true, so later fixes, even after a resume, move the marker without
                    // undoing the user's panning.
                    if(isFirstLocation){
                        isFirstLocation = false;
                        moveCamera(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                }else{
                    UiUtils.showToast(SelectAddressActivity.this,"定位失败，失败原因："+s+"。请重新定位");
                }
            });
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

            // Each known status gets a log description, and only STATUS_DENIED also shows a toast.
            // Unknown statuses are logged with an empty description.
            String msg = "";
            switch (status) {
                case TencentLocation.STATUS_DENIED:
                    UiUtils.showToast(SelectAddressActivity.this,"系统已禁止使用定位权限,请开启。");
                    msg = "权限被禁止";
                    break;
                case TencentLocation.STATUS_ENABLED:
                    msg = "模块开启";
                    break;

                case TencentLocation.STATUS_DISABLED:
                    msg = "模块关闭";
                    break;

                case TencentLocation.STATUS_GPS_AVAILABLE:
                    msg = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;

                case TencentLocation.STATUS_GPS_UNAVAILABLE:
                    msg = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case TencentLocation.STATUS_LOCATION_SWITCH_OFF:
                    msg = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
                default:
                    break;
            }
            Logger.debug(tag+" location","location status:" + status + ", " + desc + " " + msg);
        }
    }

    /**
     * 启动位置监听器
     */
    private void startLocationUpdates(){
        // stopLocationUpdates nulls both the manager and the listener, so they are recreated here
        // on each resume.
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
        }
        if(locationListener == null){
            locationListener = new LocationListener();
        }
        // Registers the listener with LocationListenerManager under this activity;
        // stopLocationUpdates removes it again with removeListener.
        LocationListenerManager.getInstance().addListener(getActivity(),locationListener);
        // The returned code is only logged: 0 means the listener was registered, 1 to 3 are the
        // failure cases below, and other values are ignored.
        int error = locationManager.requestLocationUpdates(locationRequest, locationListener);
        //监听器注册结果码

        switch (error) {
            case 1:
                Logger.debug(tag+" location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 0:
                Logger.debug(tag+" location", "成功注册监听器");
                break;
            case 2:
                Logger.debug(tag+" location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                Logger.debug(tag+" location", "自动加载libtencentloc.so失败");
                break;
            default:
                break;
        }
    }

    /**
     * 停止定位监听器
     */
    private void stopLocationUpdates(){
        if (locationManager != null) {
            // Removes updates for the current listener before both references are dropped.
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        if(locationListener != null){
            locationListener = null;
        }
        LocationListenerManager.getInstance().removeListener(getActivity());
    }

    private void requestLocationPermission(){
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        startLocationUpdates();
                    }
                },
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 处理搜索结果
     */
    private static class MessageHandler extends Handler{

        /**
         * The weak reference keeps pending messages from holding on to the activity; once it is
         * collected, messages are discarded.
         */
        private WeakReference<SelectAddressActivity> activityRef;

        MessageHandler(SelectAddressActivity selectAddressActivity){
            this.activityRef = new WeakReference<>(selectAddressActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SelectAddressActivity selectAddressActivity = activityRef.get();
            if(selectAddressActivity != null){
                selectAddressActivity.dispatchMessage(msg);
            }
        }
    }

    /**
     * 返回选择地址
     */
    private void returnSelectedResult(SearchResultBean data){
        // data.latLng is dereferenced here and in the extras below, so a suggestion must carry
        // coordinates.
        Logger.debug(tag,"SuggestionData:\naddress: "+data.address+"\nid: "+data.id+"\ntitle: "+data.title +"\n"+data.latLng.toString());
        Intent intent = new Intent();
        intent.putExtra("title", data.title);
        intent.putExtra("address", data.address);
        intent.putExtra("lng", data.latLng.longitude);
        intent.putExtra("lat", data.latLng.latitude);
        // Sets the custom result code 10001 rather than RESULT_OK, so the caller has to compare
        // against RESULT_SELECTED_ADDRESS before reading the title, address, lng and lat extras.
        setResult(RESULT_SELECTED_ADDRESS, intent);
        onBackPressed();
    }
}
