/*
 * A store home screen built from one vlayout RecyclerView that stacks a store header, a banner
 * carousel, a category indicator and a two-column product grid. On its first visible lazy load it
 * either reapplies the current store or asks for location permission, takes one Tencent location
 * fix, looks up nearby stores, adopts the first one returned and shows a popup. Every store change
 * reloads banners and categories, and the categories callback restarts product paging for the
 * selected tab. Pull to refresh repeats that full reload, load more fetches the next product page,
 * and isLoading makes the refresh layout ignore new gestures until finishLoading clears it.
 */
package com.dorvizo.donco.main.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.FragmentStoreBinding;
import com.dorvizo.donco.main.dialog.NearbyStorePopup;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.main.modle.bean.store.CakeClassifyBean;
import com.dorvizo.donco.main.modle.bean.store.ClassicBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.store.activity.ProductDetailActivity;
import com.dorvizo.donco.main.ui.store.activity.SelectStoreActivity;
import com.dorvizo.donco.main.ui.store.adapter.BannerAdapter;
import com.dorvizo.donco.main.ui.store.adapter.ProductAdapter;
import com.dorvizo.donco.main.ui.store.adapter.ShopStoreAdapter;
import com.dorvizo.donco.main.ui.store.adapter.StoreIndicatorAdapter;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.LocationListenerManager;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.UiUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.CartRequest;
import unnamed.AppUtils;
import unnamed.ApiClient;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import unnamed.NavigationUtils;
import unnamed.PermissionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.RequestCanceller;
import unnamed.ResultCallback;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class StoreFragment extends BaseFragment<FragmentStoreBinding> {

    /**
     * Applies a store picked in the selection activity. The store from the "store" extra is first
     * saved through AppUtils, and then AppUtils.getCurrentStore() is applied rather than the extra
     * itself, so the screen follows whatever AppUtils holds. The request code matches the one
     * openSelectStore sends. A failed cast or any other exception is printed and otherwise
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == SelectStoreActivity.SELECT_STORE_RESULT_CODE && data != null && data.hasExtra("store")) {
                StoreBean store = (StoreBean) data.getSerializableExtra("store");
                if (store != null) {
                    AppUtils.setStoreBean(store);
                    setSelectedStore(AppUtils.getCurrentStore());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed switches that are all true, so every branch they guard always runs.
     */
    private static final boolean ENABLE_LOAD_MORE = true;
    private static final boolean ENABLE_AUTO_REFRESH = true;
    private static final boolean ENABLE_PRODUCT_CLICK = true;
    private static final boolean ENABLE_LOCATION_UPDATES = true;

    /**
     * Sent as "pagesize" with each product request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Set by reload and cleared by finishLoading; the refresh and load-more listeners do nothing
     * while it is true.
     */
    private boolean isLoading;

    /**
     * Next product page to request. It starts at 1, rises after each non-empty page and returns to
     * 1 in resetToFirstPage; after pages 1 and 2 both return items it is 3.
     */
    private long pageIndex = 1;


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_store;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gold2;
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onSingleClick(View view) {}

    @Override
    protected void lazyLoad() {
        // Runs only once the base class reports the view as loaded and visible. With no current
        // store, products stay unloaded until location finds one, because loadCakes needs
        // selectedStore.
        if (isLazyLoaded && isVisibleToUser) {
            if (AppUtils.getCurrentStore() == null) {
                if (ENABLE_LOCATION_UPDATES) {
                    requestLocationPermission();
                }
            } else {
                setSelectedStore(AppUtils.getCurrentStore());
            }
            // The initialized flag limits this extra full reload to the first visible call.
            if (!initialized) {
                initialized = true;
                refreshAll();
            }
        }
    }

    /**
     * Marks loading before any request starts. Refresh mode reloads banners and categories,
     * otherwise the next product page is appended; finishLoading later clears the flag, either
     * from a request's onFinish or at once from loadCakes.
     */
    public void reload() {
        isLoading = true;

        if (isRefreshMode)
            refreshData();
        else
            loadCakes();
    }

    public void refreshData() {
        isRefreshMode = true;
        refreshAll();
    }

    /**
     * Rewinds to page 1 and clears the no-more-data state so load more works again, then reloads
     * products in refresh mode so the grid is replaced, not appended. Runs when a tab is selected
     * and after categories arrive.
     */
    public void resetToFirstPage() {

        pageIndex = 1;
        isRefreshMode = true;
        binding.refreshLayout.setNoMoreData(false);
        loadCakes();

    }

    private void requestLocationPermission() {
        // Location starts only from onGranted; there is no denial callback here, so a refusal
        // leaves no store chosen.
        PermissionUtils.requestPermissions(getContext(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                startLocation();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void initData() {

        if (ENABLE_AUTO_REFRESH) {
            // onRefresh sets refresh mode so reload runs refreshAll, and onLoadMore clears it so
            // reload fetches the next page; both are skipped while a load is running.
            binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (!isLoading) {
                        isRefreshMode = true;
                        reload();
                    }
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (!isLoading) {
                        isRefreshMode = false;
                        reload();
                    }
                }
            });
        }
    }

    @Override
    public void releaseViewResources() {
        // Location updates are removed before the base class releases the view.
        stopLocation();
        super.releaseViewResources();
    }

    /**
     * Created lazily in startLocation and set to null again in stopLocation, so each fix starts
     * with a new manager and listener.
     */
    private TencentLocationRequest locationRequest;
    private TencentLocationManager locationManager;
    TencentLocationListener locationListener;

    private class LocationCallback implements TencentLocationListener {
        @Override
        public void onLocationChanged(final TencentLocation location, int error, final String reason) {
            // The SDK callback is posted to the main-looper handler so the toast, the store lookup
            // and later adapter updates run on the main thread.
            handler.post(() -> {
                if (error == TencentLocation.ERROR_OK) {
                    searchNearbyStores(location.getLatitude(), location.getLongitude());
                } else {
                    String message = "定位失败，失败原因：%s。请重新定位";
                    message = String.format(message, reason);
                    UiUtils.showToast(getHostActivity(), message);
                }
                // Stops after the first callback, success or failure, which makes each start a
                // single location fix.
                stopLocation();
            });
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            // Only logs the status with its text, apart from status 2, which also shows a toast
            // asking to enable the permission.
            String statusDesc;
            switch (status) {
                case 2:
                    statusDesc = "权限被禁止";
                    UiUtils.showToast(getHostActivity(), "系统已禁止使用定位权限,请开启。");
                    break;
                case 4:
                    statusDesc = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 3:
                    statusDesc = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 5:
                    statusDesc = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
                case 0:
                    statusDesc = "模块关闭";
                    break;
                case 1:
                    statusDesc = "模块开启";
                    break;
                default:
                    statusDesc = "";
                    break;
            }
            Logger.debug(tag + " location", "location status:" + status
                    + ", " + desc + " " + statusDesc);
        }
    }

    /**
     * Reuses any manager, request and listener that already exist. The listener is registered with
     * LocationListenerManager for the host activity before updates are requested.
     */
    private void startLocation() {
        if (locationManager == null)
            locationManager = TencentLocationManager.getInstance(getHostActivity());
        if (locationRequest == null)
            locationRequest = TencentLocationRequest.create();
        if (locationListener == null)
            locationListener = new LocationCallback();

        LocationListenerManager.getInstance().addListener(getHostActivity(), locationListener);

        int error = locationManager.requestLocationUpdates(locationRequest, locationListener);

        // The result code is only logged; codes outside 0 to 3 are ignored and nothing is retried.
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
        }
    }

    private void stopLocation() {
        // removeUpdates is given the listener before that field is cleared, since the manager
        // needs the same instance that was registered.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        if (locationListener != null) {
            locationListener = null;
        }

        // Runs even if location never started.
        LocationListenerManager.getInstance().removeListener(getHostActivity());
    }

    /**
     * Main-looper handler shared by the location callbacks and the delayed relayout in initView.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    private ShopStoreAdapter shopAdapter;
    private BannerAdapter bannerAdapter;
    private StoreIndicatorAdapter indicatorAdapter;
    private ProductAdapter productAdapter;

    /**
     * Becomes true on the first visible lazyLoad call.
     */
    private boolean initialized;

    /**
     * Last product request, cancelled before a new one starts so an older response cannot land
     * after a newer one.
     */
    private CartRequest cakeRequest;

    /**
     * True replaces the product list, false appends to it; it is also passed to getProducts.
     */
    private boolean isRefreshMode = true;

    @Override
    public void initView() {
        // Both refresh and load more are switched on, since both constants are true.
        binding.refreshLayout.setEnableRefresh(ENABLE_LOAD_MORE);
        binding.refreshLayout.setEnableLoadMore(ENABLE_AUTO_REFRESH);

        // Create a VirtualLayoutManager
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getHostActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // Shared pool with caps per view type: types 13, 0 and 1 keep one spare view each, and
        // type 7 keeps ten.
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        binding.recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(13, 1 );
        recycledViewPool.setMaxRecycledViews(0, 1 );
        recycledViewPool.setMaxRecycledViews(1, 1 );
        recycledViewPool.setMaxRecycledViews(7,10);

        // Create a DelegateAdapter and bind the recyclerView
        // (you should pass the layoutManager in)
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        // The order of adapters.add below sets the vertical order: header, banner, indicator,
        // grid.
        binding.recyclerView.setAdapter(delegateAdapter);

        // add adapters to delegateAdapter
        adapters = new LinkedList<>();

        // store title
        LinearLayoutHelper shopLayout = new LinearLayoutHelper();
        shopAdapter = new ShopStoreAdapter(getHostActivity(),
                shopLayout, null);
        shopAdapter.setOnShopStoreClickListener((view, position) -> openSelectStore());
        adapters.add(shopAdapter);

        // Banner
        banners = new ArrayList<>();
        final SingleLayoutHelper bannerLayout = new SingleLayoutHelper();
        bannerAdapter = new BannerAdapter(getHostActivity(),
                bannerLayout, banners);
        bannerAdapter.setBannerClickListener((pos, article) -> {
            NavigationUtils.openBanner(getHostActivity(), article);
        });
        adapters.add(bannerAdapter);

        // indicator
        classics = new ArrayList<>();
        final LinearLayoutHelper indicatorLayout = new LinearLayoutHelper();
        indicatorAdapter = new StoreIndicatorAdapter(getHostActivity(),
                indicatorLayout, classics);
        // Selecting a tab restarts paging for that tab.
        indicatorAdapter.setOnIndicatorSelectedListener((indicatorView, position, item) -> resetToFirstPage());
        adapters.add(indicatorAdapter);

        // Cakes
        cakes = new ArrayList<>();
        // Two columns with 15dp margins and a 10dp gap; auto-expand is off so a lone last item
        // keeps single-column width.
        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(
                2);
        gridLayoutHelper.setMargin(DensityUtils.dp2px(15.0F), DensityUtils.dp2px(15.0F),
                DensityUtils.dp2px(15.0F), DensityUtils.dp2px(15.0F));
        gridLayoutHelper.setGap(DensityUtils.dp2px(10.0F));
        gridLayoutHelper.setAutoExpand(false);

        productAdapter = new ProductAdapter(getHostActivity(), gridLayoutHelper, cakes);
        adapters.add(productAdapter);
        if (ENABLE_PRODUCT_CLICK) {
            productAdapter.setOnProductClickListener((view, pos, cake) -> {
                // Null items are ignored.
                if (cake != null) {
                    ProductDetailActivity.start(getHostActivity(), cake.getProductId());
                }
            });
        }

        // 在 DelegateAdapter 中 设置 adapters
        delegateAdapter.setAdapters(adapters);

        // 一秒后重新布局列表
        handler.postDelayed(() -> binding.recyclerView.requestLayout(), 1000);
    }

    /**
     * The same list instance the indicator adapter shows.
     */
    private ArrayList<ClassicBean> classics;

    /**
     * Replaces the categories in place, so the adapter keeps its reference. On success it calls
     * resetToFirstPage, so products load only after categories arrive and the indicator has a
     * selection.
     */
    private void loadClassics() {

        ApiClient.getInstance().getClassics(getHostActivity(), ClassicBean.class,
                new ResultCallback<List<ClassicBean>>() {
                    @Override
                    public void onSuccess(List<ClassicBean> data) {
                        if (classics == null) {
                            classics = new ArrayList<>();
                        }
                        classics.clear();
                        if (data != null)
                            classics.addAll(data);

                        if (indicatorAdapter != null){
                            indicatorAdapter.notifyDataSetChanged();
                        }

                        resetToFirstPage();
                    }

                    // onFinish runs whether the request succeeded or failed, so the loading state
                    // is always closed.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoading();
                    }
                });
    }

    /**
     * Clears the flag and ends both the refresh and load-more animations, whichever one started.
     * Banners and categories each call this when they finish, so the first of them to finish
     * clears isLoading.
     */
    private void finishLoading() {
        isLoading = false;

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private List<BannerInfoBean> banners;

    /**
     * Clears and refills the shared list in place. A single banner is copied twice more, so [A]
     * becomes [A, A, A] before the adapter is notified.
     */
    private void loadBanners() {

        ApiClient.getInstance().getBanners(getHostActivity(),
                "KLySMr", BannerInfoBean.class,
                new ResultCallback<List<BannerInfoBean>>() {
                    @Override
                    public void onSuccess(List<BannerInfoBean> data) {
                        if (banners == null) {
                            banners = new ArrayList<>();
                        }
                        banners.clear();
                        if (data != null)
                            banners.addAll(data);

                        // 只有一个 banner 时，再添加两份
                        if (banners.size() == 1) {
                            for (int i = 0; i < 2; i++) {
                                banners.addAll(data);
                            }
                        }

                        if (bannerAdapter != null)
                            bannerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishLoading();
                    }
                });
    }

    private List<CakeClassifyBean> cakes;

    /**
     * Loads nothing until a store is chosen and the indicator adapter has a selected tab. When
     * either is missing, no request starts and the loading state is finished at once.
     */
    private void loadCakes() {
        if (selectedStore != null && indicatorAdapter != null
                && indicatorAdapter.getSelectedItem() != null) {
            // Cancels the previous product request so its late result cannot replace this one.
            if (cakeRequest != null)
                RequestCanceller.cancel(cakeRequest);
            ClassicBean indicator = indicatorAdapter.getSelectedItem();
            Map<String, Object> params = new HashMap<>();
            // In refresh mode pageIndex is 1 here, because this path is reached through
            // resetToFirstPage.
            params.put("pageindex", pageIndex);
            params.put("pagesize", PAGE_SIZE);
            params.put("storeId", selectedStore.getStoreId());
            params.put("tagid", indicator.getTagBaseId());
            cakeRequest =
                    ApiClient.getInstance()
                            .getProducts(getHostActivity(), params, isRefreshMode,
                                    CakeClassifyBean.class, new ResultCallback<List<CakeClassifyBean>>() {

                                        // An error is handled as an empty page: refresh mode
                                        // leaves the grid empty, and load-more mode marks no more
                                        // data.
                                        @Override
                                        public void onError(ErrorInfo errorInfo) {
                                            super.onError(errorInfo);
                                            onCakesLoaded(null);
                                        }

                                        @Override
                                        public void onSuccess(List<CakeClassifyBean> data) {
                                            onCakesLoaded(data);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            finishLoading();
                                        }
                                    });
        } else {
            finishLoading();
        }
    }

    /**
     * Refresh mode clears the list first. A non-empty page is appended and advances pageIndex. An
     * empty page in load-more mode ends paging: if page 3 returns an empty list, pageIndex stays 3
     * and the footer shows no more data. An empty refresh leaves the grid empty without marking
     * the end.
     */
    private void onCakesLoaded(List<CakeClassifyBean> data) {
        if (isRefreshMode)
            cakes.clear();

        if (data != null && data.size() > 0) {
            cakes.addAll(data);

            pageIndex++;
        } else {
            if (!isRefreshMode)
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (productAdapter != null)
            productAdapter.notifyDataSetChanged();
    }

    // open select-store page
    private void openSelectStore() { ActivityUtils.startActivityForResult(this, SelectStoreActivity.class, SelectStoreActivity.SELECT_STORE_RESULT_CODE); }

    /**
     * Banners and categories are requested at the same time; products follow once the categories
     * load.
     */
    private void refreshAll() {
        loadBanners();
        loadClassics();
    }

    /**
     * Null until a store is chosen; while it is null, loadCakes starts no request.
     */
    private StoreBean selectedStore;

    /**
     * Looks up stores within a distance of 5000 of the fix. Only onSuccess is handled, so a failed
     * lookup shows no popup.
     */
    private void searchNearbyStores(double latitude, double longitude) {

        Map<String, Object> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("distance", 5000);

        ApiClient.getInstance().getNearbyStores(
                getHostActivity(), params, false,
                StoreBean.class, new ResultCallback<List<StoreBean>>() {
                    @Override
                    public void onSuccess(List<StoreBean> data) {
                        onNearbyStoresLoaded(data);
                    }
                });
    }

    /**
     * One popup instance is created on first use and reused after that.
     */
    private NearbyStorePopup nearbyStorePopup;

    /**
     * With a null store it shows the no-store text and disables confirm. A popup that is already
     * visible is closed before it is filled again. Confirm only closes it, because the store is
     * already applied; the other button opens store selection.
     */
    private void showNearbyStorePopup(StoreBean nearestStore) {

        if (nearbyStorePopup == null) {
            nearbyStorePopup = new NearbyStorePopup(getHostActivity());
        }

        if (nearbyStorePopup.isShowing()) {
            nearbyStorePopup.dismiss();
        }

        nearbyStorePopup
                .setTitleText(nearestStore == null ? "您附近没有门店" : "已经为您推荐的附近门店")
                .setContentText(nearestStore == null ? "o_o\"..." : nearestStore.getStoreName())
                .setConfirmEnabled(nearestStore != null)
                .setClickListener(new NearbyStorePopup.ActionListener() {
                    @Override
                    public void onConfirm() {
                        nearbyStorePopup.dismiss();
                    }

                    @Override
                    public void onLookOther() {
                        nearbyStorePopup.dismiss();
                        openSelectStore();
                    }
                }).showPopupWindow();
    }

    /**
     * Takes the first store in the result, applies it, and shows the popup either way. With an
     * empty list the popup receives whatever selectedStore already holds, which is null if no
     * store was chosen before.
     */
    private void onNearbyStoresLoaded(List<StoreBean> data) {

        if (data != null && !data.isEmpty()) {

            final StoreBean store = data.get(0);
            AppUtils.setStoreBean(store);
            setSelectedStore(AppUtils.getCurrentStore());

        }

        // 不管有没有搜索到附近的商店，都弹出弹窗
        showNearbyStorePopup(selectedStore);
    }

    /**
     * Null is ignored. A non-null store updates the header and reloads banners and categories,
     * which in turn reset the product grid to page 1.
     */
    private void setSelectedStore(StoreBean storeBean) {

        if (storeBean != null) {
            selectedStore = storeBean;
            if (shopAdapter != null)
                shopAdapter.updateStore(selectedStore);

            refreshAll();
        }
    }
}
