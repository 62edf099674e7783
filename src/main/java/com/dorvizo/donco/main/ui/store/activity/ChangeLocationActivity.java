/*
 * Lets the user pick a place from a map or by typed search and sends it back to the caller. A
 * starting title, address and coordinates may come in as extras, and saveLocation stores them and
 * every later pick. Typing asks for keyword suggestions, and each finished camera move
 * reverse-geocodes the map centre; both replies pass through the handler to the same result list.
 * Tapping a result stores it and goes back, and onBackPressed returns the stored place. Device
 * location updates start after the permission check on each resume and stop on pause and destroy.
 */
package com.dorvizo.donco.main.ui.store.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.SearchResultBean;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.adapter.SuggestionAddressAdapter;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.LocationListenerManager;
import com.dorvizo.donco.utils.Logger;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppUtils;
import unnamed.PermissionUtils;

public class ChangeLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes that tell handleSearchMessage which search reply a message carries. Both codes
     * currently lead to showSuggestions.
     */
    private static final int MSG_SUGGESTION = 100000;
    private static final int MSG_GEO = 100001;
    /**
     * Zoom level applied at setup and again on every centerMap call.
     */
    private static final int DEFAULT_ZOOM = 15;
    private ImageButton mIbBack;
    private EditText mSearchInput;
    private MapView mMapView;

    /**
     * Coordinates of the chosen place. A value of exactly 0 in either one means no result is
     * returned.
     */
    private double mLatitude;
    private double mLongitude;

    /**
     * Empty by default. A result is returned only if the title or the address is non-empty.
     */
    private String mTitle = "";
    private String mAddress = "";

    private TencentMap mTencentMap;
    private RecyclerView mRecyclerView;
    private SuggestionAddressAdapter mAdapter;

    private TencentLocationManager mTencentLocationManager;
    private TencentLocationRequest mTencentLocationRequest;

    private Marker mLocationMarker;

    /**
     * Holds the activity only weakly, so a search reply that arrives after the activity is
     * collected is dropped. It is created during field setup, so messages are handled on the
     * thread that built the activity.
     */
    private final MessageHandler mHandler = new MessageHandler(ChangeLocationActivity.this);

    private View mViewPosition;

    /**
     * True until the first successful fix. Only that fix recentres the map, and later fixes just
     * move the marker.
     */
    private boolean mIsFirstLoc = true;

    private TencentLocationListener mLocationListener;

    /**
     * Result code put on the returned intent, so callers can tell this result apart.
     */
    public static final int RESULT_CODE_LOCATION = 2001;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_change_location;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.donco_green5;
    }

    @Override
    protected void initView() {
        this.mIbBack = (ImageButton) findViewById(R.id.ib_back);
        this.mSearchInput = (EditText) findViewById(R.id.et_search);
        this.mMapView = (MapView) findViewById(R.id.mapView);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.mRecycleView);

        // 初始化列表
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new CustomDecoration(getActivity(), 1,
                R.drawable.recyclerview_divider, DensityUtils.dp2px(8.0f), DensityUtils.dp2px(8.0f)));
        mTencentMap = mMapView.getMap();
        mTencentMap.setZoom(DEFAULT_ZOOM);
    }

    @Override
    protected void initData() {
        Bundle mBundle = getIntent().getExtras();
        // Each key is read only if present, and missing keys leave the defaults ("" or 0).
        // Coordinates arrive as floats and are widened to double, so the caller must put them with
        // putFloat.
        if (mBundle != null) {
            if (mBundle.containsKey("title")) {
                this.mTitle = mBundle.getString("title");
            }
            if (mBundle.containsKey("address")) {
                this.mAddress = mBundle.getString("address");
            }
            if (mBundle.containsKey("lat")) {
                this.mLatitude = (double) mBundle.getFloat("lat", 0.0f);
            }
            if (mBundle.containsKey("lng")) {
                this.mLongitude = (double) mBundle.getFloat("lng", 0.0f);
            }
            saveLocation(mTitle, mAddress, mLatitude, mLongitude);
        }
        // The request is only configured here. Updates begin in startLocation, which runs after
        // permission is granted on resume.
        this.mTencentLocationManager = TencentLocationManager.getInstance(this);
        this.mTencentLocationRequest = TencentLocationRequest.create();
        this.mTencentLocationRequest.setAllowCache(true);
        this.mTencentLocationRequest.setAllowDirection(true);
        this.mTencentLocationRequest.setAllowGPS(true);
        // 定位间隔，毫秒
        this.mTencentLocationRequest.setInterval(1000);

        // The search client is also recreated lazily by reverseGeocode and requestSuggestions if
        // this field is null.
        search = new TencentSearch(this);
    }

    /* ********************************** 地址搜索 *************************************/
    TencentSearch search;

    @Override
    protected void initListeners() {
        this.mIbBack.setOnClickListener(this);
        this.mSearchInput.addTextChangedListener(searchWatcher);
        this.mTencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Clearing the input also fires the text watcher, but the trimmed text is then
                // empty, so requestSuggestions returns early and only the reverse geocode runs.
                mSearchInput.setText("");
                LatLng mTarget = cameraPosition.getTarget();
                // The centre is narrowed from double to float before the request, so precision
                // beyond float's roughly seven significant digits is lost.
                float lat = (float) mTarget.getLatitude();
                float lng = (float) mTarget.getLongitude();
                reverseGeocode(new Location(lat, lng));
            }
        });
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Input is trimmed, so text made only of spaces sends no request.
            String text = s.toString().trim();
            requestSuggestions(text);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Moves the map to the point and resets any zoom the user applied back to DEFAULT_ZOOM.
     */
    public void centerMap(LatLng latLng) {
        mTencentMap.setCenter(latLng);
        mTencentMap.setZoom(DEFAULT_ZOOM);
    }

    private void reverseGeocode(Location location) {
        if (location == null) return;
        if (search == null) {
            search = new TencentSearch(this);
        }
        // The request asks for nearby points of interest along with the address.
        Geo2AddressParam param = new Geo2AddressParam().location(location).get_poi(true);
        search.geo2address(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                // Null replies are dropped. Others are posted to mHandler, so the list update
                // happens in handleSearchMessage on the handler's thread rather than inside this
                // callback.
                if (baseObject != null) {
                    Message message = new Message();
                    message.what = MSG_GEO;
                    message.obj = baseObject;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(int statusCode, final String responseString,
                                  Throwable throwable) {
                // A failure is only logged. The list keeps its previous results.
                runOnUiThread(() -> logError(responseString));
            }

            private void logError(String msg) {
                Logger.debug(tag, msg);
            }
        });
    }

    private void requestSuggestions(String region) {
        // Null or empty keywords send no request, which also covers the input being cleared.
        if (TextUtils.isEmpty(region)) return;
        // 查询输入的建议
        if (search == null) {
            search = new TencentSearch(this);
        }
        SuggestionParam param = new SuggestionParam().keyword(region);
        search.suggestion(param,
                new HttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, BaseObject object) {
                        if (object != null) {
                            Message msg = new Message();
                            msg.what = MSG_SUGGESTION;
                            msg.obj = object;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, final String responseString,
                                          Throwable throwable) {
                        runOnUiThread(() -> logError(responseString));
                    }

                    private void logError(String msg) {
                        Logger.debug(tag, msg);
                    }
                });
    }

    public void handleSearchMessage(Message msg) {
        // Both kinds of reply fill the same list, so a reverse-geocode result replaces typed
        // suggestions and the reverse. Unknown codes are ignored.
        switch (msg.what) {
            case MSG_GEO:
                // 逆地址解析
                showSuggestions((BaseObject) msg.obj);
                break;
            case MSG_SUGGESTION:
                //搜索辅助
                showSuggestions((BaseObject) msg.obj);
                break;
        }
    }

    protected void showSuggestions(BaseObject object) {
        // The adapter and its click handler are created with the first reply. Later replies only
        // swap its results.
        if (this.mAdapter == null) {
            this.mAdapter = new SuggestionAddressAdapter(this, object);
            this.mRecyclerView.setAdapter(mAdapter);
            this.mAdapter.setOnItemClickListener((position, item) -> onAddressSelected(position, item));
        } else {
            this.mAdapter.setResults(object);
        }
    }

    private void onAddressSelected(int position, SearchResultBean item) {
        // A null item is ignored. Otherwise the pick is stored and the screen closes through
        // onBackPressed, which turns it into the result.
        if (item == null) return;
        saveLocation(item.title, item.address, item.location.lat, item.location.lng);
        // 关闭界面
        onBackPressed();
    }

    private void checkLocationPermission() {
        // Asks for coarse and fine location. startLocation runs only from the granted callback, so
        // without the grant no marker is placed.
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> list) {
                startLocation();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void startLocation() {
        // Clears this activity's earlier registration before registering again, because every
        // resume reaches this method.
        LocationListenerManager.getInstance().removeListener(this);
        // stopLocation sets both the manager and the listener to null, so after a pause they are
        // rebuilt here.
        if (mTencentLocationManager == null) {
            mTencentLocationManager = TencentLocationManager.getInstance(this);
        }
        if (mLocationListener == null) {
            mLocationListener = new LocationListener();
        }
        LocationListenerManager.getInstance().addListener(this, mLocationListener);

        // The return code only chooses a log line, and other values are not logged. A failed
        // registration leaves the screen unchanged.
        switch (mTencentLocationManager.requestLocationUpdates(mTencentLocationRequest, mLocationListener)) {
            case 0:
                Logger.debug(tag + " location", "成功注册监听器");
                break;
            case 1:
                Logger.debug(tag + " location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                Logger.debug(tag + " location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                Logger.debug(tag + " location", "自动加载libtencentloc.so失败");
                break;
        }
    }

    private void saveLocation(String title, String address, double lat, double lng) {
        // The LatLng is built only for the log line. The four fields are what onBackPressed
        // returns.
        LatLng latLng = new LatLng(lat, lng);
        this.mTitle = title;
        this.mAddress = address;
        this.mLatitude = lat;
        this.mLongitude = lng;
        Logger.debug(tag, "经纬度: " + latLng.toString());
    }

    @Override
    public void onBackPressed() {
        // 数据不为空才设置
        if (!TextUtils.isEmpty(mTitle) || !TextUtils.isEmpty(mAddress)) {
            // Both coordinates must be non-zero, so a place on the equator or the prime meridian
            // is not returned. When this check fails, no result is set here.
            if (0 != mLatitude && 0 != mLongitude) {
                Intent intent = new Intent();
                intent.putExtra("title", mTitle);
                intent.putExtra("address", mAddress);
                // Coordinates go back as doubles, although they were read in as floats, so the
                // reader must use the double getter.
                intent.putExtra("lat", mLatitude);
                intent.putExtra("lng", mLongitude);
                setResult(RESULT_CODE_LOCATION, intent);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // Runs on every resume, so location updates restart after each pause.
        checkLocationPermission();
    }

    @Override
    protected void onPause() {
        // Updates stop on each pause and start again only through the permission check in
        // onResume.
        stopLocation();
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // After onPause has already run this, the null checks in stopLocation skip the manager and
        // listener the second time.
        stopLocation();
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void stopLocation() {
        // 结束位置监听，释放监听资源
        LocationListenerManager.getInstance().removeListener(this);
        if (mTencentLocationManager != null) {
            // Updates are removed with the listener still set, before both references are cleared.
            mTencentLocationManager.removeUpdates(mLocationListener);
            mTencentLocationManager = null;
        }
        if (mLocationListener != null) {
            mLocationListener = null;
        }
    }

    /**
     * Static, so it holds no hidden reference to the activity. Once the weak reference is cleared,
     * messages are ignored.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<ChangeLocationActivity> mChangeActivityWeakReference;

        MessageHandler(ChangeLocationActivity activity) {
            this.mChangeActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChangeLocationActivity mChangeActivity = mChangeActivityWeakReference.get();
            if (mChangeActivity != null) {
                mChangeActivity.handleSearchMessage(msg);
            }
        }
    }

    private class LocationListener implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Each fix is handed to runOnUiThread before it touches the marker, the map or a
            // toast.
            runOnUiThread(() -> handleLocationResult(error, tencentLocation, reason));
        }

        private void handleLocationResult(int error, TencentLocation tencentLocation, String reason) {
            if (error == TencentLocation.ERROR_OK) {
                //定位成功
                if (mLocationMarker == null) {
                    mLocationMarker = mTencentMap.addMarker(
                            new MarkerOptions()
                                    .position(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()))
                                    .icon(BitmapDescriptorFactory.defaultMarker())
                                    .anchor(0.5f, 1));
                }
                mLocationMarker.setPosition(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));
                // On the first fix, a stored current location from AppUtils is centred on if there
                // is one; otherwise the fresh fix is used.
                if (mIsFirstLoc) {
                    mIsFirstLoc = false;
                    // 当前定位
                    CurrentLocationBean currentLocation = AppUtils.getCurrentLocation();
                    if (currentLocation != null) {
                        centerMap(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                    } else {
                        centerMap(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));
                    }
                }
            } else {
                //定位失败
                UiUtils.showToast(ChangeLocationActivity.this, "定位失败，失败原因：" + reason + "。请重新定位");
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            // Status values not listed below are logged with an empty description.
            String statusDesc = "";
            switch (status) {
                case 0:
                    statusDesc = "模块关闭";
                    break;
                case 1:
                    statusDesc = "模块开启";
                    break;
                case 2:
                    statusDesc = "权限被禁止";
                    UiUtils.showToast(ChangeLocationActivity.this, "系统已禁止使用定位权限,请开启。");
                    break;
                case 3:
                    statusDesc = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 4:
                    statusDesc = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 5:
                    statusDesc = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
            }
            Logger.debug(tag + " location", "location status:" + status + ", " + desc + " " + statusDesc);
        }
    }
}
