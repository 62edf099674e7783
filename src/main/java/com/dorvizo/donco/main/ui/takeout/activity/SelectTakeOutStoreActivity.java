/*
 * Shows a paged list of take-out stores near a location and hands the store the user picks back to
 * the calling screen. On resume it uses the location passed in or picked from the address screen;
 * if there is none, it asks for location permission and takes the first Tencent location fix.
 * Either path ends in an auto-refresh of the pull-to-refresh layout. That refresh runs loadStores
 * through ApiClient into showStores, and finishLoading clears the busy flag. A store chosen from a
 * row, its button or the search screen is returned under "store" with result code 10001, and the
 * screen closes.
 */
package com.dorvizo.donco.main.ui.takeout.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySelectTakeOutStoreBinding;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.popup.MapPopupWindow;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.activity.SelectAddressActivity;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.takeout.adapter.TakeOutStoreAdapter;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.LocationListenerManager;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.UiUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PermissionUtils;
import unnamed.PermissionUtils.PermissionCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ResultCallback;
import unnamed.ApiClient;

public class SelectTakeOutStoreActivity extends BaseActivity<ActivitySelectTakeOutStoreBinding> {
    public static int REQUEST_CODE_LOCATION = 1001;
    public static String FROM_KEY = "from";
    public static String LOCATION_KEY = "location";
 
    public static final int STATE_DEFAULT = 0;
 
    public static final int STATE_ALTERNATE = 1;
    @IntDef({STATE_DEFAULT, STATE_ALTERNATE})
    public @interface EmptyMarker {
    }
    /**
     * Sent as pageSize on every request, so each page asks for up to 20 stores.
     */
    private static final int PAGE_SIZE = 20;

    private TencentLocationListener locationListener;
    /**
     * Set in refreshOrLoadMore and cleared only in finishLoading; while it is true,
     * pull-to-refresh and load-more gestures start no second request.
     */
    private boolean isLoading;
    private TakeOutStoreAdapter storeAdapter;
    /**
     * One-based page to fetch next: refresh resets it to 1 and only a non-empty page advances it,
     * e.g. page 1 arrives, it becomes 2, and the next load-more asks for page 2.
     */
    private long pageIndex = 1;
    /**
     * Decides in showStores whether a result replaces the list (true) or is appended (false); it
     * is set by the refresh listener before each request.
     */
    private boolean isRefresh = true;
    private int fromSource = 0;
    /**
     * Only the first successful fix updates the label and coordinates and starts a load; later
     * fixes just stop location.
     */
    private boolean isFirstLocation = true;
    /**
     * Coordinates sent with every store query; they stay 0 until a passed-in, picked or located
     * position is copied in.
     */
    private double latitude = 0;
    private double longitude = 0;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Non-null means a position is known, so onResume skips location and search is allowed; it
     * comes from the extras, the address screen or the first fix.
     */
    private CurrentLocationBean currentLocation;
    private View emptyView;
    private MapPopupWindow mapPopupWindow;

    @Override
    public void initView() {
        // The configured request is kept for the activity's lifetime, so it is reused when
        // location restarts after stopLocation has nulled the manager.
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create()
                .setRequestLevel(3)
                .setAllowDirection(true)
                .setAllowGPS(true)
                .setInterval(1000);
        // Both extras are optional; without "from" the source stays 0, and without "location"
        // onResume falls back to device location.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(FROM_KEY)) {
                fromSource = bundle.getInt(FROM_KEY);
            }
            if (bundle.containsKey(LOCATION_KEY)) {
                currentLocation = (CurrentLocationBean) bundle.getSerializable(LOCATION_KEY);
            }
        }
        storeAdapter = new TakeOutStoreAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8.0F), LinearLayoutManager.VERTICAL));

        // Shown by the adapter when its data is empty; the view's refresh button is hidden.
        emptyView = getLayoutInflater().inflate(R.layout.item_empty_view, binding.recyclerView, false);
        emptyView.findViewById(R.id.tv_refresh).setVisibility(View.GONE);
        storeAdapter.setEmptyView(emptyView);


        storeAdapter.bindToRecyclerView(binding.recyclerView);
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        binding.tvModify.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull while a request is in flight is ignored, so pages cannot be fetched twice
                // or out of order.
                if (!isLoading) {
                    isRefresh = true;
                    refreshOrLoadMore();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!isLoading) {
                    isRefresh = false;
                    refreshOrLoadMore();
                }
            }
        });
        binding.recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored, so a click on a row with no store does nothing.
                StoreBean store = storeAdapter.getItem(position);
                if (store == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.mBtnGotoPay:
                        // 选择门店
                        returnStore(store);
                        break;
                    case R.id.mIvNavigation:
                        showMapPopup(store);
                        break;
                    case R.id.mIvPhone:
                        // 拨号
                        dialPhone(store.getPhone());
                        break;
                    default:
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // returnStore ignores a null store, so no check is needed here.
                returnStore(storeAdapter.getItem(position));
            }
        });
    }

    /**
     * Puts the store in the result under "store" with result code 10001, then goes back, which
     * finishes this screen.
     */
    private void returnStore(final StoreBean store) {
        if (store == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("store", store);
        intent.putExtras(bundle);
        setResult(10001, intent);
        onBackPressed();
    }

    private void showMapPopup(final StoreBean store) {
        if (store == null) {
            return;
        }
        // The popup is built once with the first store; setStore then retargets it to the tapped
        // store on every show.
        if (mapPopupWindow == null) {
            mapPopupWindow = new MapPopupWindow(getActivity(), store);
        }
        mapPopupWindow.setStore(store);
        mapPopupWindow.showPopupWindow();
    }

    private void dialPhone(String phoneStr) {
        // A store with no phone number does nothing when its phone icon is tapped.
        if (TextUtils.isEmpty(phoneStr)){
            return;
        }
        PermissionUtils.callPhone(getActivity(), phoneStr);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_take_out_store;
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            onBackPressed();

        } else if (id == R.id.tv_modify) {
            // onActivityResult branches on the result code, not on this request code 10001.
            ActivityUtils.startActivityForResult(getActivity(), SelectAddressActivity.class, 10001);

        } else if (id == R.id.tv_search) {
            openSearch();
        }
    }

    private void openSearch() {
        // Search sends the current coordinates, so it is refused until a position is known.
        if (currentLocation == null) {
            showToast("请先选择地址");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", currentLocation.getLatitude());
        bundle.putDouble("lng", currentLocation.getLongitude());
        ActivityUtils.startActivityForResult(getActivity(), SearchWaimaiStoreActivity.class, SearchWaimaiStoreActivity.requestCode, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SelectAddressActivity.RESULT_SELECTED_ADDRESS) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String name = bundle.containsKey("title") ? bundle.getString("title") : "";
                String address = bundle.containsKey("address") ? bundle.getString("address") : "";
                double latitude = bundle.containsKey("lat") ? bundle.getDouble("lat") : 0;
                double longitude = bundle.containsKey("lng") ? bundle.getDouble("lng") : 0;
                if (currentLocation == null) {
                    currentLocation = new CurrentLocationBean();
                }
                currentLocation.setName(name);
                currentLocation.setDetailAddress(address);
                currentLocation.setLatitude(latitude);
                currentLocation.setLongitude(longitude);
            }
        } else if (resultCode == SearchWaimaiStoreActivity.requestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                StoreBean store = (StoreBean) bundle.getSerializable(SearchWaimaiStoreActivity.EXTRA_STORE_DATA);
                returnStore(store);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Updates are removed before teardown so the listener is not called on a destroyed
        // activity.
        stopLocation();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location stops whenever the screen leaves the foreground; onResume restarts it only if
        // no position is known yet.
        stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentLocation == null) {
            // 定位
            requestLocationPermission();
        } else {
            binding.tvLocation.setText(currentLocation.getName());
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            hideLoading();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Coarse and fine location are requested together; if they are denied, the list still
     * refreshes with the current coordinates, 0 and 0 if none was ever set.
     */
    private void requestLocationPermission() {
        PermissionUtils.requestPermissions(getActivity(), new PermissionCallback() {
            @Override
            public void onDenied(List<String> permissionsDenied) {
                super.onDenied(permissionsDenied);
                hideLoading();
            }

            @Override
            public void onGranted(List<String> permissionsGranted) {
                startLocation();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Recreates the manager and listener that stopLocation nulls, registers the listener with
     * LocationListenerManager and Tencent, and logs the registration code; codes other than 0 to 3
     * are not logged.
     */
    private void startLocation() {
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
        }
        if (locationRequest == null) {
            locationRequest = TencentLocationRequest.create();
        }
        if (locationListener == null) {
            locationListener = new LocationCallback();
        }

        LocationListenerManager.getInstance().addListener(getActivity(), locationListener);
        int error = locationManager.requestLocationUpdates(locationRequest, locationListener);
        switch (error) {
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
            default:
                break;
        }
    }

    /**
     * Removes the listener from Tencent and LocationListenerManager, then drops both references so
     * the next start builds fresh ones. Once the manager is null, later calls skip the Tencent
     * step, so this can run from the location callback, onPause and onDestroy in any order.
     */
    private void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }

        if (locationListener != null) {
            locationListener = null;
        }
        LocationListenerManager.getInstance().removeListener(getActivity());
    }

    private void hideLoading() {
        // Triggers the refresh listener as if the user had pulled, which loads page 1 with the
        // current coordinates.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Resets to the first page and fetches directly; it does not set isLoading itself, which
     * refreshOrLoadMore does for gesture-driven calls.
     */
    public void refreshStores() {
        pageIndex = 1;
        isRefresh = true;
        loadStores();
    }

    private void refreshOrLoadMore() {
        isLoading = true;
        if (isRefresh) {
            refreshStores();
        } else {
            loadStores();
        }
    }

    /**
     * storeName is sent empty, so this lists stores by position with no name filter.
     */
    private void loadStores() {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("storeName", "");

        ApiClient.getInstance().getStoreList(getActivity(), params, true, StoreBean.class, new ResultCallback<List<StoreBean>>() {
            @Override
            public void onSuccess(List<StoreBean> data) {
                showStores(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        isLoading = false;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Results of a refresh replace the list, even when they are empty, which shows the empty view.
     * An empty load-more page only marks the end and leaves pageIndex as it is. For example, with
     * pageIndex 3 and an empty answer, the footer shows no more data and the index stays 3.
     */
    private void showStores(List<StoreBean> data) {
        if (data == null || data.isEmpty()) {
            if (isRefresh) {
                storeAdapter.setNewData(data);
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }

        } else {
            if (isRefresh) {
                storeAdapter.setNewData(data);
            } else {
                storeAdapter.addData(data);
            }
            pageIndex++;
        }
    }

    private class LocationCallback implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // The fix is handled on the main thread because it updates views and the shared fields
            // that loadStores reads.
            runOnUiThread(() -> {
                if (error == 0) {
                    if (isFirstLocation) {
                        isFirstLocation = false;
                        binding.tvLocation.setText(location.getName());
                        if (currentLocation == null) {
                            currentLocation = new CurrentLocationBean();
                        }
                        currentLocation.setLatitude(location.getLatitude());
                        currentLocation.setLongitude(location.getLongitude());
                        currentLocation.setName(location.getName());
                        currentLocation.setDetailAddress(location.getAddress());

                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        hideLoading();
                    }
                    // Location stops after the first successful fix, so despite the 1000 ms
                    // interval it acts as a one-shot lookup.
                    stopLocation();
                } else {
                    // On failure the error reason is shown and updates stay registered, so a later
                    // fix can still succeed.
                    UiUtils.showToast(SelectTakeOutStoreActivity.this, "定位失败，失败原因：" + reason + "。请重新定位");
                }
            });
        }

        @Override
        public void onStatusUpdate(String name, int status, String message) {
            String desc = "";
            switch (status) {
                case 0:
                    desc = "模块关闭";
                    break;
                case 1:
                    desc = "模块开启";
                    break;
                case 2:
                    desc = "系统已禁止使用定位权限,请开启。";
                    UiUtils.showToast(SelectTakeOutStoreActivity.this, desc);
                    desc = "权限被禁止";
                    break;
                case 3:
                    desc = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 4:
                    desc = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 5:
                    desc = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
                default:
                    break;
            }
            Logger.debug(tag + " location", "location status:" + status + ", " + message + " " + desc);
        }
    }
}
