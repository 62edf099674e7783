/*
 * Shows a bottom-sheet list of stores near the user's current location, each with buttons to
 * navigate to it or call it. Opening the popup asks for location permission. Once it is granted, a
 * one-shot Tencent location request runs, and its first successful fix triggers an auto-refresh.
 * That refresh calls reload, then loadStores, which fetches nearby stores with the stored
 * coordinates and replaces the list. The loading flag, currentLocation and the location listener
 * are shared across these callbacks. Every dismiss path ends the refresh indicators and
 * unregisters location updates.
 */
package com.dorvizo.donco.main.popup;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.popup.adapter.PickUpStoreAdapter;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.LocationListenerManager;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.UiUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import unnamed.ApiClient;
import unnamed.PermissionUtils;
import unnamed.ResultCallback;

/**
 * @Description: 指定自取门店列表
 */
public class PickUpStorePopup extends BasePopupWindow {

    /**
     * Used as the prefix for every location log line.
     */
    private String tag = PickUpStorePopup.class.getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private PickUpStoreAdapter adapter;

    /**
     * Reset to 1 by reload.
     */
    private long pageNum = 1;
    private View emptyView;
    /**
     * refreshing is set on each refresh. loading blocks a second pull-to-refresh while a request
     * is running and is cleared only by stopLoading.
     */
    private boolean refreshing = true;

    private boolean loading = false;
    private static final int PAGE_SIZE = 20;
    /**
     * Kept so the adapter can mark the chosen store. initAdapter runs in the constructor before
     * any setter, so it first passes null here.
     */
    private StoreBean selectedStore;
    /**
     * Created once on the first navigation tap, then reused with setStore for later taps.
     */
    private MapPopupWindow mapPopup;

    // 接口类
    private StoreItemClickListener itemClickListener;

    // 定位相关
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private TencentLocation currentLocation;
    /**
     * Built in requestLocation and set to null in stopLocation, so each location session gets a
     * new LocationCallback.
     */
    TencentLocationListener locationListener;
    /**
     * Location results are posted through this handler so view and field updates run on the main
     * thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Order matters: views must be looked up before the adapter binds to recyclerView and before
     * listeners attach to refreshLayout.
     */
    public PickUpStorePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_pick_up_store));
        setPopupGravity(Gravity.BOTTOM);
        setPopupFadeEnable(false);
        initViews();
        initAdapter();
        initListeners();
    }

    /**
     * Slides in from the bottom over 300 ms; the dismiss animation below slides out over 400 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(300L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(400L))
                .toDismiss();
    }

    private void initListeners() {
        // Each load replaces the whole list through setNewData, so only pull-to-refresh is
        // offered.
        refreshLayout.setEnableLoadMore(false);
        // The autoRefresh call in finishRefresh also arrives here, so a location fix that comes
        // during a running request does not start a second one.
        refreshLayout.setOnRefreshListener(layout -> {
            if (!loading) {
                refreshing = true;
                loading = true;
                reload();
            }
        });

        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the popup's own adapter field, not the callback parameter; a null
                // item stops the click.
                StoreBean item = PickUpStorePopup.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Only the navigation and phone icons act; other child views are ignored.
                switch (view.getId()) {
                    case R.id.mIvNavigation:
                        openNavigation(item);
                        break;
                    case R.id.mIvPhone:
                        callPhone(item.getPhone());
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    // The item is passed without a null check, so the listener may receive null.
                    itemClickListener.onStoreItemClick(view, position, PickUpStorePopup.this.adapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.mRefreshLayout);
        recyclerView = findViewById(R.id.mRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10f), 1));
        // Inflated without a parent and with its refresh button hidden, so the empty state shows
        // only the message.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_view, null);
        TextView tv_no_msg = emptyView.findViewById(R.id.tv_no_msg);
        tv_no_msg.setText("暂无门店信息");
        emptyView.findViewById(R.id.tv_refresh).setVisibility(View.GONE);
    }

    private void initAdapter() {
        adapter = new PickUpStoreAdapter();
        adapter.setSelectedStore(selectedStore);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Public, so callers can force a reload; it still needs currentLocation, or loadStores
     * restarts the location flow instead.
     */
    public void reload() {
        pageNum = 1;
        refreshing = true;
        loadStores();
    }

    /**
     * Ends both the refresh and load-more indicators. It is called after each request, when no
     * location exists yet, and on every dismiss.
     */
    private void stopLoading() {
        loading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    /**
     * Calls autoRefresh, which shows the indicator and fires the refresh listener, which then
     * reloads unless a load is already running.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void setSelectedStore(StoreBean store) {
        this.selectedStore = store;
        if (adapter != null) {
            adapter.setSelectedStore(store);
        }
    }

    /**
     * A null or empty phone number makes the tap do nothing.
     */
    private void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        PermissionUtils.callPhone(getContext(), phone);
    }

    private void openNavigation(StoreBean store) {
        if (store == null) {
            return;
        }
        if (mapPopup == null) {
            mapPopup = new MapPopupWindow(getContext(), store);
        }
        mapPopup.setStore(store);
        mapPopup.showPopupWindow();
    }

    /**
     * setNewData replaces the list; an empty result makes the adapter show emptyView.
     */
    private void setStores(List<StoreBean> datas) {
        if (adapter != null) {
            adapter.setNewData(datas);
        }
    }

    /**
     * Each show variant requests location after showing, so every opening fetches a fresh fix
     * before loading.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        checkLocationPermission();
    }

    @Override
    public void showPopupWindow(View anchor) {
        super.showPopupWindow(anchor);
        checkLocationPermission();
    }

    @Override
    public void showPopupWindow(int x, int y) {
        super.showPopupWindow(x, y);
        checkLocationPermission();
    }

    public void showPopupWindow(int gravity) {
        super.showPopupWindow(getContext().findViewById(gravity));
        checkLocationPermission();
    }

    /**
     * Only onGranted is handled; if the permission is refused, no location is requested and the
     * list stays as it was.
     */
    private void checkLocationPermission() {
        PermissionUtils.requestPermissions(getContext(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                requestLocation();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The manager and request are reused while non-null, and the listener is recreated after
     * stopLocation. Return codes 0 to 3 each log a message; any other code is not logged.
     */
    private void requestLocation() {
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(getContext());
        }
        if (locationRequest == null) {
            locationRequest = TencentLocationRequest.create();
        }
        if (locationListener == null) {
            locationListener = new LocationCallback();
        }
        LocationListenerManager.getInstance().addListener(getContext(), locationListener);
        int error = locationManager.requestLocationUpdates(locationRequest, locationListener);
        switch (error){
            case 1:
                Logger.debug(tag + " location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                Logger.debug(tag + " location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                Logger.debug(tag + " location", "自动加载libtencentloc.so失败");
                break;
            case 0 :
                Logger.debug(tag + " location", "成功注册监听器");
                break;
        }
    }

    /**
     * Acts as a one-shot listener: the first result, good or bad, ends the location session.
     */
    private class LocationCallback implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            //这里的error是定位结果的错误码
            mainHandler.post(() -> {
                // On success, the fix is saved and autoRefresh leads through reload to loadStores
                // with these coordinates. On failure, the reason is shown in a toast.
                if (error == TencentLocation.ERROR_OK) {
                    //定位成功
                    currentLocation = location;
                    finishRefresh();
                } else {
                    //定位失败，失败原因
                    UiUtils.showToast(getContext(), "定位失败，失败原因：" + reason + "。请重新定位");
                }
                //定位结束，取消监听
                stopLocation();
            });
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            //name 为位置提供者的名字，status 为位置提供者的当前状态，desc 为状态描述
            String statusText = "";
            // Maps provider status codes to log text; only status 2 also shows a toast, and
            // unknown codes log empty text.
            switch (status) {
                case 0:
                    statusText = "模块关闭";
                    break;
                case 1:
                    statusText = "模块开启";
                    break;
                case 2:
                    statusText = "权限被禁止";
                    UiUtils.showToast(getContext(), "系统已禁止使用定位权限,请开启。");
                    break;
                case 3:
                    statusText = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 4:
                    statusText = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 5:
                    statusText = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
            }
            Logger.debug(tag + " location", "location status:" + status + ", " + desc + " " + statusText);
        }
    }

    /**
     * removeUpdates must run while locationListener is still set. Nulling the manager and the
     * listener afterwards makes the next requestLocation start fresh.
     */
    private void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        if (locationListener != null) {
            locationListener = null;
        }
        LocationListenerManager.getInstance().removeListener(getContext());
    }

    /**
     * With no location yet, this ends the loading state and restarts the permission and location
     * flow, whose success triggers another refresh. Otherwise it sends lat, lng and distance 5000.
     */
    private void loadStores() {
        if (currentLocation == null) {
            stopLoading();
            checkLocationPermission();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("lat", currentLocation.getLatitude());
        params.put("lng", currentLocation.getLongitude());
        params.put("distance", 5000);
        ApiClient.getInstance().getNearbyStores(getContext(), params, false, StoreBean.class, new ResultCallback<List<StoreBean>>() {
            @Override
            public void onSuccess(List<StoreBean> datas) {
                setStores(datas);
            }

            // Clears the loading flag once the request ends, so later pulls can reload.
            @Override
            public void onFinish() {
                super.onFinish();
                stopLoading();
            }
        });
    }

    /**
     * Stopping location here keeps a late fix from triggering a refresh after the popup is closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        stopLoading();
        stopLocation();
    }

    public void dismissWithOutAnimate() {
        super.dismiss(false);
        stopLoading();
        stopLocation();
    }

    @Override
    public void dismiss(boolean immediately) {
        super.dismiss(immediately);
        stopLoading();
        stopLocation();
    }

    /**
     * The listener gets the tapped row view, its position and its StoreBean.
     */
    public void setOnItemClickListener(StoreItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface StoreItemClickListener {
        void onStoreItemClick(View view, int position, StoreBean storeBean);
    }
}
