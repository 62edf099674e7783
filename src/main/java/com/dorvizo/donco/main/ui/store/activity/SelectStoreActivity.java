/*
 * Lists stores near a location in pages and returns the store the user picks to the calling
 * screen. The location comes from the launching intent, from the address picker, or, when none is
 * set, from a one-shot Tencent location fix requested after the location permissions are granted
 * in onResume. Each of these paths sets mLatitude and mLongitude and then calls finishRefresh,
 * which triggers the refresh layout's auto refresh; that runs onRefresh, then startLoading,
 * refreshStores and fetchStores. mPageIndex, mIsRefresh and mIsLoading are shared by the paging
 * steps and decide whether a response replaces or extends the list. A store chosen from a row, its
 * pay button or the search screen is returned under STORE_EXTRA_KEY with SELECT_STORE_RESULT_CODE,
 * and the activity then closes.
 */
package com.dorvizo.donco.main.ui.store.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySelectStoreBinding;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.popup.MapPopupWindow;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.my.activity.SelectAddressActivity;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.store.adapter.SelectStoreAdapter;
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

import unnamed.ApiClient;
import unnamed.PermissionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ResultCallback;

/**
 * 选择门店页面
 */
public class SelectStoreActivity extends BaseActivity<ActivitySelectStoreBinding> {

    /**
     * Key under which returnSelectedStore puts the chosen StoreBean in the result intent.
     */
    public static final String STORE_EXTRA_KEY = "store";
    /**
     * 选择门店页面回调结果码
     */
    public static int SELECT_STORE_RESULT_CODE = 1001;
    /**
     * 发送进来时携带的当前位置Key
     */
    public static String LOCATION_EXTRA_KEY = "location";
    /**
     * Set from the intent extra, from a location fix or from the address picker result; while it
     * is null, onResume asks for permission and locates, and openSearch refuses to open.
     */
    private CurrentLocationBean mCurrentLocationBean;

    /**
     * 每页默认条数
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Next page to request, starting at 1; refreshStores resets it and handleStoreList increments
     * it only when a non-empty page arrives, so after a refresh returning 20 stores the next load
     * more asks for page 2.
     */
    private long mPageIndex = 1;

    /**
     * Set by startLoading and cleared by finishLoading in the request's onFinish; while it is
     * true, the refresh and load more handlers return without starting another request.
     */
    private boolean mIsLoading;

    /**
     * True makes the next response replace the adapter's data, false makes it append.
     */
    private boolean mIsRefresh = true;

    /**
     * Lets only the first successful fix update the location and start a refresh; nothing in this
     * class sets it back to true, so later fixes during the activity's life change nothing.
     */
    private boolean mIsFind = true;

    private SelectStoreAdapter mAdapter;

    /**
     * Created on the first navigation tap and reused afterwards, with the store swapped in through
     * setStore.
     */
    private MapPopupWindow mMapPopupWindow;

    /**
     * 纬度
     */
    private double mLatitude = 0;
    /**
     * 经度
     */
    private double mLongitude = 0;

    /**
     * 定位管理器
     */
    private TencentLocationManager mLocationManager;
    /**
     * initView configures this request; stopLocation never clears it, so later calls to
     * requestLocation reuse the configured one.
     */
    private TencentLocationRequest mLocationRequest;
    /**
     * Cleared by stopLocation, so requestLocation creates a new one each time locating starts
     * again.
     */
    private TencentLocationListener mLocationListener;
    private View mEmptyView;

    /**
     * 请求定位
     */
    private void requestLocation() {
        // stopLocation nulls the manager and listener, so after a pause these checks rebuild them
        // before updates are requested again.
        if (mLocationManager == null) {
            mLocationManager = TencentLocationManager.getInstance(this);
        }
        if (mLocationRequest == null) {
            mLocationRequest = TencentLocationRequest.create();
        }
        if (mLocationListener == null) {
            mLocationListener = new LocationCallback();
        }
        // 注册位置监听器
        LocationListenerManager.getInstance().addListener(getActivity(), mLocationListener);
        // The returned code is only logged; values other than the four listed fall through without
        // a log line.
        int error = mLocationManager.requestLocationUpdates(mLocationRequest, mLocationListener);
        switch (error) {
            case 1:
                Logger.debug(tag + " location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                Logger.debug(tag + " location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                Logger.debug(tag + " location", "自动加载libtencentloc.so失败");
                break;
            case 0:
                Logger.debug(tag + " location", "成功注册监听器");
                break;
        }
    }

    /**
     * 定位结果监听
     */
    private class LocationCallback implements TencentLocationListener {

        /**
         * Work is posted to the UI thread because it writes views and the shared location fields.
         */
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // 在收到定位结果后，释放定位监听
            runOnUiThread(() -> {
                // On success, updates are stopped even when mIsFind is already false, so any extra
                // callback still ends locating; on failure only a toast is shown and updates stay
                // registered, so a later fix can still arrive.
                if (error == TencentLocation.ERROR_OK) {
                    if (mIsFind) {
                        mIsFind = false;
                        // 定位成功
                        binding.currentLocation.setText(tencentLocation.getName());
                        if (mCurrentLocationBean == null) {
                            mCurrentLocationBean = new CurrentLocationBean();
                        }
                        mCurrentLocationBean.setLatitude(tencentLocation.getLatitude());
                        mCurrentLocationBean.setLongitude(tencentLocation.getLongitude());
                        mCurrentLocationBean.setName(tencentLocation.getName());
                        mCurrentLocationBean.setDetailAddress(tencentLocation.getAddress());

                        mLatitude = tencentLocation.getLatitude();
                        mLongitude = tencentLocation.getLongitude();

                        // finishRefresh starts the auto refresh, which loads page 1 with the
                        // coordinates just stored.
                        finishRefresh();
                    }
                    stopLocation();
                } else {
                    // 定位失败
                    UiUtils.showToast(SelectStoreActivity.this, "定位失败，失败原因：" + reason + "。请重新定位");
                }
            });
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            // The status code is mapped to a description only for the log line; status 2 also
            // tells the user through a toast.
            String statusDesc = "";
            switch (status) {
                case 0:
                    statusDesc = "模块关闭";
                    break;
                case 1:
                    statusDesc = "模块开启";
                    break;
                case 2:
                    UiUtils.showToast(SelectStoreActivity.this, "系统已禁止使用定位权限,请开启。");
                    statusDesc = "权限被禁止";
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

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_store;
    }

    @Override
    public void initView() {
        // Requests level 3 with direction and GPS allowed and a 1000 ms interval; requestLocation
        // keeps this request because the field is already non-null.
        mLocationManager = TencentLocationManager.getInstance(this);
        // 创建定位请求
        mLocationRequest = TencentLocationRequest.create()
                // 设置定位级别
                .setRequestLevel(3)
                // 允许获取方向
                .setAllowDirection(true)
                // 设置允许使用 gps 进行定位
                .setAllowGPS(true)
                // 设置定位周期
                .setInterval(1000L);

        // The location extra is optional; when it is present, onResume uses it and skips locating.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(LOCATION_EXTRA_KEY)) {
                mCurrentLocationBean = (CurrentLocationBean) bundle.getSerializable(LOCATION_EXTRA_KEY);
            }
        }

        mAdapter = new SelectStoreAdapter();

        binding.recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycleView.setHasFixedSize(true);
        binding.recycleView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8.0F), 1));

        // 初始化空布局
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty_view, binding.recycleView, false);
        // The empty view's refresh button is hidden; reloading is left to the pull gesture of the
        // refresh layout.
        mEmptyView.findViewById(R.id.tv_refresh).setVisibility(View.GONE);
        mAdapter.setEmptyView(mEmptyView);

        mAdapter.bindToRecyclerView(binding.recycleView);
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        binding.modifyText.setOnClickListener(this);
        binding.searchText.setOnClickListener(this);
        // Both gestures are ignored while a request is running; refresh resets to page 1 through
        // refreshStores, while load more fetches the current mPageIndex.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mIsLoading) {
                    return;
                }
                mIsRefresh = true;
                startLoading();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mIsLoading) {
                    return;
                }
                mIsRefresh = false;
                startLoading();
            }
        });

        binding.recycleView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // returnSelectedStore ignores a null item.
                returnSelectedStore(mAdapter.getItem(position));
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StoreBean storeBean = mAdapter.getItem(position);
                if (storeBean == null) {
                    return;
                }
                // Child views are told apart by id: the pay button returns the store, the phone
                // icon dials it and the navigation icon shows the map popup.
                switch (view.getId()) {
                    case R.id.mBtnGotoPay: {
                        returnSelectedStore(storeBean);
                        break;
                    }
                    case R.id.mIvPhone: {
                        dialPhone(storeBean.getPhone());
                        break;
                    }
                    case R.id.mIvNavigation: {
                        showMapNavigation(storeBean);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * The popup is built with the first store only; later calls just replace its store before
     * showing it.
     */
    private void showMapNavigation(StoreBean storeBean) {
        if (storeBean == null) {
            return;
        }
        if (mMapPopupWindow == null) {
            mMapPopupWindow = new MapPopupWindow(getActivity(), storeBean);
        }

        mMapPopupWindow.setStore(storeBean);

        mMapPopupWindow.showPopupWindow();
    }

    /**
     * A null or empty number does nothing; otherwise the call goes through
     * PermissionUtils.callPhone.
     */
    private void dialPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        PermissionUtils.callPhone(getActivity(), phone);
    }

    /**
     * 处理数据
     *
     * @param datas 数据列表
     */
    private void handleStoreList(List<StoreBean> datas) {
        // An empty or null page on refresh is still passed to setNewData so the list is replaced
        // and the empty view shows; on load more it marks no more data, and mPageIndex is left
        // unchanged in both cases.
        if (datas == null || datas.isEmpty()) {
            if (mIsRefresh) {
                mAdapter.setNewData(datas);
            } else {
                binding.refreshLayout.setNoMoreData(true);
            }
        } else {
            if (mIsRefresh) {
                mAdapter.setNewData(datas);
            } else {
                mAdapter.addData(datas);
            }
            mPageIndex++;
        }
    }

    /**
     * 请求门店列表
     */
    private void fetchStores() {
        // Coordinates are whatever was last stored, 0 and 0 until a location is known, and
        // storeName is sent empty.
        Map<String, Object> map = new HashMap<>();
        map.put("lat", mLatitude);
        map.put("lng", mLongitude);
        map.put("pageIndex", mPageIndex);
        map.put("pageSize", PAGE_SIZE);
        map.put("storeName", "");
        ApiClient.getInstance().getStoreList(getActivity(), map,
                true, StoreBean.class, new ResultCallback<List<StoreBean>>(){
            @Override
            public void onSuccess(List<StoreBean> storeBeanList) {
                handleStoreList(storeBeanList);
            }

            @Override
            public void onFinish() {
                // onFinish runs after onSuccess, so the loading flag is cleared and the indicators
                // stop only after handleStoreList has processed the page.
                super.onFinish();
                finishLoading();
            }
        });
    }

    /**
     * 开始加载
     */
    private void startLoading() {
        // The flag is raised before the request so gestures made during it are dropped by the
        // listeners.
        mIsLoading = true;
        if (mIsRefresh) {
            refreshStores();
        } else {
            fetchStores();
        }
    }

    /**
     * 结束加载
     */
    private void finishLoading() {
        mIsLoading = false;
        // Both indicators are stopped, whichever gesture started the request.
        binding.refreshLayout.finishLoadMore();
        // Ending the refresh after every request also resets the no-more-data flag that
        // handleStoreList has just set for an empty page. This happens because onFinish runs after
        // onSuccess.
        binding.refreshLayout.finishRefresh();
    }

    /**
     * 开始刷新
     */
    private void finishRefresh() {
        // Starts the layout's auto refresh, which calls onRefresh; if a request is still running
        // at that moment, onRefresh returns and nothing is fetched.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * 刷新数据
     */
    public void refreshStores() {
        // Starts again from the first page and marks the response as a replacement of the list.
        mPageIndex = 1;
        mIsRefresh = true;
        fetchStores();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Asks for coarse and fine location; on denial the list is still refreshed with the stored
        // coordinates, and on grant locating starts and refreshes after the first fix.
        PermissionUtils.requestPermissions(getActivity(),new PermissionUtils.PermissionCallback(){
            @Override
            public void onDenied(List<String> permissionsDenied) {
                super.onDenied(permissionsDenied);
                 finishRefresh();
            }

            @Override
            public void onGranted(List<String> permissionsGranted) {
                // 开始定位
                requestLocation();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // Removing updates and nulling the fields makes repeated calls from onPause, onDestroy and
        // the callback harmless, and the listener is also unregistered from
        // LocationListenerManager.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
            mLocationManager = null;
        }
        if (mLocationListener != null) {
            mLocationListener = null;
        }
        LocationListenerManager.getInstance().removeListener(getActivity());
    }

    /**
     * 打开搜索页
     */
    private void openSearch() {
        // Search needs coordinates, so it is blocked until a location is set;
        // RESULT_CODE_SELECT_STORE also serves as the request code.
        if (mCurrentLocationBean == null) {
            showToast("请先选择地址");
            return;
        }
        Bundle bundle = new  Bundle();
        bundle.putDouble("lat", mCurrentLocationBean.getLatitude());
        bundle.putDouble("lng", mCurrentLocationBean.getLongitude());
        ActivityUtils.startActivityForResult(getActivity(), SearchStoreActivity.class,
                SearchStoreActivity.RESULT_CODE_SELECT_STORE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code, not request code; missing keys fall back to an
        // empty string or 0.0, and the new coordinates reach the list when onResume runs after
        // this callback and refreshes.
        if (resultCode == SelectAddressActivity.RESULT_SELECTED_ADDRESS) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                String name = bundle.containsKey("title") ? bundle.getString("title") : "";
                String address = bundle.containsKey("address") ? bundle.getString("address") : "";
                double latitude = bundle.containsKey("lat") ? bundle.getDouble("lat") : 0.0;
                double longitude = bundle.containsKey("lng") ? bundle.getDouble("lng") : 0.0;
                if (mCurrentLocationBean == null) {
                    mCurrentLocationBean = new CurrentLocationBean();
                }
                mCurrentLocationBean.setName(name);
                mCurrentLocationBean.setDetailAddress(address);
                mCurrentLocationBean.setLatitude(latitude);
                mCurrentLocationBean.setLongitude(longitude);
            }
        } else if (resultCode == SearchStoreActivity.RESULT_CODE_SELECT_STORE) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // The store chosen in search is passed on as this screen's result, and a null store is
            // ignored.
            StoreBean storeBean = (StoreBean) bundle.getSerializable(SearchStoreActivity.RESULT_EXTRA_KEY);
            returnSelectedStore(storeBean);
        }
    }

    private void returnSelectedStore(StoreBean storeBean) {
        if (storeBean == null) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(STORE_EXTRA_KEY, storeBean);
        intent.putExtras(bundle);
        // The caller sees the selection through SELECT_STORE_RESULT_CODE and the store extra; the
        // activity then closes through onBackPressed.
        setResult(SELECT_STORE_RESULT_CODE, intent);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases location updates in case the activity is destroyed while a fix is still
        // pending.
        stopLocation();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A fix still pending is abandoned here; if no location was stored, onResume asks for one
        // again.
        stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored location skips locating and refreshes straight away with its coordinates and
        // name.
        if (mCurrentLocationBean == null) {
            requestLocationPermission();
        } else {
            binding.currentLocation.setText(mCurrentLocationBean.getName());
            mLatitude = mCurrentLocationBean.getLatitude();
            mLongitude = mCurrentLocationBean.getLongitude();
            finishRefresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSingleClick(View view) {
        // The address picker is opened with request code 10001, and its result is handled in
        // onActivityResult by result code.
        switch (view.getId()) {
            case R.id.ib_back: {
                onBackPressed();
                break;
            }
            case R.id.tv_search: {
                openSearch();
                break;
            }
            case R.id.tv_modify: {
                ActivityUtils.startActivityForResult(getActivity(), SelectAddressActivity.class,
                        10001);
            }
        }
    }
}
