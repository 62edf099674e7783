/*
 * Builds and fills the store tab: a RecyclerView whose vlayout DelegateAdapter stacks banner,
 * sub-menu, ad, hot, logo and product sections, each backed by a list this fragment fills from
 * network calls. lazyLoad starts the work once the fragment is prepared and visible. With a store
 * already saved in AccountManager, setCurrentStore shows it and calls loadData. Without one, it
 * asks for location permission, takes one Tencent location fix and queries nearby stores. The
 * first store returned is saved and shown, and a tip dialog leads to the store picker. A store
 * picked there comes back through onActivityResult, which rereads AccountManager, so
 * AccountManager is the shared source of the selected store.
 */
package com.dorvizo.donco.main.ui.store.fragment;

import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.dorvizo.donco.net.entity.ErrorInfo;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.account.AccountManager;
import unnamed.PermissionUtils;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.util.LocationHelper;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.main.dialog.StoreTipDialog;
import com.dorvizo.donco.main.modle.bean.store.ADBean;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.store.StoreProductBean;
import com.dorvizo.donco.main.modle.bean.store.SubMenuBean;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.activity.WebActivity;
import com.dorvizo.donco.main.ui.store.activity.CakeClassifyActivity;
import com.dorvizo.donco.main.ui.store.activity.PaymentCodeActivity;
import com.dorvizo.donco.main.ui.store.activity.ProductDetailActivity;
import com.dorvizo.donco.main.ui.store.activity.SelectTakeSelfStoreActivity;
import com.dorvizo.donco.main.ui.store.adapter.ADAdapter;
import com.dorvizo.donco.main.ui.store.adapter.BannerAdapter;
import com.dorvizo.donco.main.ui.store.adapter.HotAdapter;
import com.dorvizo.donco.main.ui.store.adapter.LogoAdapter;
import com.dorvizo.donco.main.ui.store.adapter.ProductAdapter;
import com.dorvizo.donco.main.ui.store.adapter.SubMenuAdapter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class StoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tag for Logger output; location messages append " location" to it.
     */
    private String logTag = "StoreFragment";

    private TextView tvCurrentStore, tvPay;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    private BannerAdapter bannerAdapter;
    private List<Integer> bannerIds;
    /**
     * Local drawable ids copied into bannerIds, so the banner section always has one local image
     * and no network data.
     */
    private int[] bannerImages = new int[]{R.drawable.pic_banner};

    private SubMenuAdapter subMenuAdapter;
    /**
     * ArrayList rather than List because the same instance goes to CakeClassifyActivity as a
     * parcelable list. SubMenuAdapter holds this instance too, so it is cleared and refilled in
     * place, never replaced.
     */
    private ArrayList<SubMenuBean> subMenus;

    private ADAdapter adAdapter;
    private List<ADBean> adBeans;
    private int adImage = R.drawable.pic_store_ad;

    private HotAdapter hotAdapter;

    private ProductAdapter productAdapter;
    /**
     * Shared with ProductAdapter and read by its click listener; group and child positions index
     * into it.
     */
    private List<StoreProductBean> products;

    /**
     * Null until a store is set; it gates loadStoreProducts and picks the nearby-dialog wording.
     */
    private StoreBean currentStore;
    /**
     * Created on first use in showNearbyDialog and reused for later results.
     */
    private StoreTipDialog dialog;

    /**
     * One banner request is sent per entry, and the entry's index picks the HotAdapter slot in
     * loadBanners.
     */
    private String[] storeTypes = new String[]{"zytjwsc", "yytjwsc", "yetjwsc"};
    /**
     * Makes lazyLoad call loadData itself only on its first pass that gets past the
     * prepared/visible check.
     */
    private boolean dataLoaded;

    /**
     * Bound to the main looper so location callbacks and the delayed relayout run on the UI
     * thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Created on demand in startLocation and kept, so removeUpdates in stopLocation gets the same
     * instance that was registered.
     */
    TencentLocationListener locationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    private void onPrepareLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //检测电话读写及拨打权限
        requestPhonePermissions();
        bindViews(view);
        initAdapters();
        setListeners();
    }

    /**
     * 获取相关控件的引用
     */
    private void bindViews(View view) {
        tvCurrentStore = view.findViewById(R.id.tv_current_store);
        tvPay = view.findViewById(R.id.tv_pay);

        recyclerView = view.findViewById(R.id.mRecycleView);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View types 0 to 4 keep at most one spare view each in the pool, type 5 up to ten.
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(2, 1);
        viewPool.setMaxRecycledViews(3, 1);
        viewPool.setMaxRecycledViews(4, 1);
        viewPool.setMaxRecycledViews(5, 10);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 初始化子模块的Adapter
     */
    private void initAdapters() {
        // Created here so startLocation can use them later; the request keeps the defaults from
        // create().
        locationManager = TencentLocationManager.getInstance(getActivity());
        locationRequest = TencentLocationRequest.create();
        // The order of the adds below is the top-to-bottom order of the sections on screen.
        adapters = new LinkedList<>();
        //banner模块
        bannerIds = new ArrayList<>();
        for (Integer id : bannerImages) bannerIds.add(id);
        bannerAdapter = new BannerAdapter(getActivity(), new LinearLayoutHelper(), bannerIds);
        bannerAdapter.setOnItemClickListener(position -> {

        });
        adapters.add(bannerAdapter);
        //二级菜单模块
        subMenus = new ArrayList<>();
        subMenuAdapter = new SubMenuAdapter(getActivity(), new LinearLayoutHelper(), subMenus);
        // Opens the classify page on the tapped menu's base tag id. openClassify also passes the
        // whole menu list.
        subMenuAdapter.setOnItemClickListener((view, position) -> openClassify(subMenus.get(position).getTagBaseId()));
        adapters.add(subMenuAdapter);
        //广告模块
        adBeans = new ArrayList<>();
        adBeans.add(new ADBean(adImage));
        adAdapter = new ADAdapter(getActivity(), new LinearLayoutHelper(), adBeans);
        adapters.add(adAdapter);
        //推荐商品模块(数据后面设置)
        hotAdapter = new HotAdapter(getActivity(), new LinearLayoutHelper());
        adapters.add(hotAdapter);
        // A null bean means that slot has no banner yet, so the tap is ignored. Positions 0 and 2
        // open product detail with the link value as id, position 1 opens the link in WebActivity,
        // and any other position does nothing.
        hotAdapter.setOnItemClickListener((position, bean) -> {
            if (bean == null) return;
            switch (position) {
                case 0:
                case 2:
                    openProductDetail(bean.getLink());
                    break;
                case 1:
                    WebActivity.start(getActivity(), 1, bean.getLink());
                    break;
            }
        });
        //商家Logo模块
        adapters.add(new LogoAdapter(getActivity(), new LinearLayoutHelper()));
        //商品列表模块
        products = new ArrayList<>();
        productAdapter = new ProductAdapter(getActivity(), new LinearLayoutHelper(), products);
        adapters.add(productAdapter);
        productAdapter.setOnProductClickListener(new ProductAdapter.OnProductClickListener() {
            @Override
            public void onGroupClick(View v, int groupPosition) {
                // Group taps open the classify page on that group's tag id. Child and button taps
                // both open product detail for the product at childPosition.
                openClassify(products.get(groupPosition).getTagId());
            }

            @Override
            public void onChildClick(View v, int groupPosition, int childPosition) {
                openProductDetail(products.get(groupPosition).getProductList()
                        .get(childPosition).getProductId());
            }

            @Override
            public void onChildButtonClick(View v, int groupPosition, int childPosition) {
                openProductDetail(products.get(groupPosition).getProductList()
                        .get(childPosition).getProductId());
            }
        });
        // All sections are registered in one call after the list is complete.
        delegateAdapter.addAdapters(adapters);
        //延迟一秒后重新布局
        mainHandler.postDelayed(() -> recyclerView.requestLayout(), 1000);
    }

    /**
     * 打开蛋糕分类页，根据不同蛋糕分类浏览蛋糕
     */
    private void openClassify(int tagId) {
        // Does nothing until loadSubMenus has filled subMenus. Until then, taps on sub-menus and
        // product groups open nothing, because CakeClassifyActivity gets the menu list under
        // "data".
        if (null != subMenus && subMenus.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("tagid", tagId);
            bundle.putParcelableArrayList("data", subMenus);
            ActivityUtils.startActivity(getActivity(), CakeClassifyActivity.class, bundle);
        }
    }

    /**
     * ProductDetailActivity reads the product id under the key "id".
     */
    private void openProductDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityUtils.startActivity(getActivity(), ProductDetailActivity.class, bundle);
    }

    private void setListeners() {
        tvCurrentStore.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The pay button checks in order: not logged in starts login, logged in but not certified
        // starts certification, and only a certified user reaches PaymentCodeActivity.
        switch (v.getId()) {
            case R.id.tv_current_store://开启自提蛋糕店铺列表页
                openSelfStoreSelect();
                break;
            case R.id.tv_pay:
                //打开付款码页面
                if (AccountManager.isLoggedIn(getActivity())) {
                    if (AccountManager.isCertified(getActivity())) {
                        ActivityUtils.startActivity(getActivity(), PaymentCodeActivity.class);
                    } else {
                        AccountManager.startCertify(getActivity());
                    }
                } else {
                    AccountManager.startLogin(getActivity());
                }
                break;
        }
    }

    /**
     * 请求相关数据
     */
    private void loadData() {
        // The requests are independent and asynchronous, so sections update in whatever order
        // responses arrive. Products are requested only once a store is known.
        onPrepareLoad();
        loadSubMenus();
        loadBanners();
        if (null != currentStore) loadStoreProducts();
    }

    /**
     * 获取二级菜单数据
     */
    private void loadSubMenus() {
        ApiClient.getInstance().getSubMenus(getActivity(), String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The response is a JSON array of sub-menu objects, each mapped to SubMenuBean
                    // by Gson. An empty array leaves the menu empty.
                    JSONArray data = new JSONArray(result.toString());
                    subMenus.clear();
                    if (data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            subMenus.add(new Gson()
                                    .fromJson(data.getJSONObject(i).toString(), SubMenuBean.class));
                        }
                    }
                    subMenuAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo e) {
                // Errors are logged and handed to UiUtils.handleApiError; the current menu list
                // stays as it was.
                Logger.debug(logTag, "code: " + e.getErrorCode() + " msg: " + e.getErrorMsg());
                UiUtils.handleApiError(getActivity(), e.getErrorCode(), e.getErrorMsg());
            }
        });
    }

    /**
     * 获取三个banner图
     */
    private void loadBanners() {
        for (int i = 0; i < storeTypes.length; i++) {
            // Each callback keeps its own index, so a banner lands in the right slot whatever
            // order the three responses come back in.
            final int index = i;
            ApiClient.getInstance().getBanners(getActivity(), storeTypes[i], String.class, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONArray data = new JSONArray(result.toString());
                        // Only the first element of each response is used. An empty array leaves
                        // that slot unchanged.
                        if (data.length() > 0) {
                            BannerInfoBean bean = new Gson()
                                    .fromJson(data.getJSONObject(0).toString(),
                                            BannerInfoBean.class);
                            switch (index) {
                                case 0:
                                    hotAdapter.setSuggestionBanner(bean);
                                    break;
                                case 1:
                                    hotAdapter.setExclusiveBanner(bean);
                                    break;
                                case 2:
                                    hotAdapter.setEverydayBanner(bean);
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ErrorInfo e) {
                    UiUtils.handleApiError(getActivity(), e.getErrorCode(), e.getErrorMsg());
                }
            });
        }
    }

    /**
     * 获取商店下全部商品信息
     */
    private void loadStoreProducts() {
        // Also guarded here because loadStoreProducts can be reached without going through
        // loadData's check.
        if (null == currentStore) return;
        Map<String, Object> params = new HashMap<>();
        // The selected store's id is sent as "storeid".
        params.put("storeid", currentStore.getStoreId());
        ApiClient.getInstance().getStoreProducts(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    updateProducts(new JSONArray(result.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo e) {
                UiUtils.handleApiError(getActivity(), e.getErrorCode(), e.getErrorMsg());
            }
        });
    }

    private void updateProducts(JSONArray data) throws JSONException {
        // The list is rebuilt only if null. Otherwise it is cleared in place so ProductAdapter
        // keeps the same reference.
        if (null == products) products = new ArrayList<>();
        products.clear();
        // A null or empty array clears the products. notifyDataSetChanged runs either way, so the
        // section always matches the list.
        if (null != data && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                products.add(new Gson().fromJson(data.getJSONObject(i).toString(),
                        StoreProductBean.class));
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    private void loadNearbyStores(double lat, double lng) {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        // The coordinates come from the location fix; the distance value is sent as given.
        params.put("distance", 100);
        ApiClient.getInstance().getNearbyStores(getActivity(), params, false, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    handleNearbyStores(new JSONArray(result.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorInfo e) {
                UiUtils.handleApiError(getActivity(), e.getErrorCode(), e.getErrorMsg());
            }
        });
    }

    private void handleNearbyStores(JSONArray data) throws JSONException {
        // The first entry is saved through AccountManager, then read back and passed to
        // setCurrentStore, which also reloads the data. An empty array leaves currentStore as it
        // was.
        if (data.length() > 0) {
            AccountManager.setStore(new Gson()
                    .fromJson(data.getJSONObject(0).toString(), StoreBean.class));
            setCurrentStore(AccountManager.getStore());
        }
        // The dialog always shows. With no store found, and none set before, it shows the empty
        // wording with confirm disabled.
        showNearbyDialog(currentStore);
    }

    private void showNearbyDialog(StoreBean store) {
        // A dialog that is already showing is dismissed first, so the new title and message show
        // on a fresh display.
        if (null == dialog)
            dialog = StoreTipDialog.create(getActivity());
        if (dialog.isShowing()) dialog.dismiss();
        // A null store gives the empty-state title and message and disables confirm. Otherwise the
        // store name is the message, and confirm closes the dialog and opens the store picker.
        dialog.setTitle(null == store ? "您附近没有门店" : "已经为您推荐的附近门店")
                .setMessage(null == store ? "o_o\"..." : store.getStoreName())
                .setConfirmEnabled(null != store)
                .setOnButtonClickListener(new StoreTipDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        openSelfStoreSelect();
                    }
                })
                .showDialog();
    }

    private void setCurrentStore(StoreBean store) {
        // Null is ignored. Each non-null store updates the header and runs a full loadData, so
        // sub-menus and banners reload along with products.
        if (null != store) {
            currentStore = store;
            tvCurrentStore.setText(store.getStoreName());
            loadData();
        }
    }

    private void openSelfStoreSelect() {
        // The picker's result code is also used as the request code; onActivityResult checks only
        // the result code.
        ActivityUtils.startActivityForResult(this, SelectTakeSelfStoreActivity.class,
                SelectTakeSelfStoreActivity.selectResultCode);
    }

    private void checkLocationPermission() {
        // Location starts only when permission is granted; a denial leaves no store set.
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                startLocation();
            }
        }, Permission.Group.LOCATION);
    }

    /**
     * 申请打电话权限，
     */
    private void requestPhonePermissions() {
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {

            }
        }, "android.permission.READ_PHONE_STATE",
                "android.permission.CALL_PHONE");
    }

    private void startLocation() {
        // Clears what LocationHelper last registered before registering this manager and listener,
        // so repeated calls keep one registration.
        LocationHelper.getInstance().unregister();
        if (null == locationManager)
            locationManager = TencentLocationManager.getInstance(getActivity());
        if (null == locationListener)
            locationListener = new StoreLocationListener();
        LocationHelper.getInstance().register(locationManager, locationListener);
        //开始获取当前位置
        int error = locationManager.requestLocationUpdates(locationRequest, locationListener);

        // 0 means the listener was registered. Codes 1 to 3 are only logged, with no retry and no
        // message to the user.
        switch (error) {
            case 0:
                Logger.debug(logTag + " location", "成功注册监听器");
                break;
            case 1:
                Logger.debug(logTag + " location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                Logger.debug(logTag + " location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                Logger.debug(logTag + " location", "自动加载libtencentloc.so失败");
                break;
        }
    }

    @Override
    protected void onPauseFragment() {
        // Location updates and any progress dialog are stopped before BaseFragment's own pause
        // handling.
        stopLocation();
        super.onPauseFragment();
    }

    /**
     * 停止获取位置，移除监听器并关闭弹窗。
     */
    private void stopLocation() {
        if (null != locationManager) {
            locationManager.removeUpdates(locationListener);
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void lazyLoad() {
        // Without a saved store the location flow runs, and products wait for its result. Either
        // way, the first pass here also loads menus and banners through loadData.
        if (!prepared || !visibleToUser) return;
        if (null == AccountManager.getStore()) {
            //检测定位权限
            checkLocationPermission();
        } else {
            setCurrentStore(AccountManager.getStore());
        }
        if (!dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The store is reread from AccountManager. A null store keeps the current one, since
        // setCurrentStore ignores null.
        if (resultCode == SelectTakeSelfStoreActivity.selectResultCode) {
            setCurrentStore(AccountManager.getStore());
        }
    }

    /**
     * Handles location results for this fragment.
     */
    private class StoreLocationListener implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Work is posted to the main thread because it touches the UI and starts requests.
            // stopLocation runs after the first callback, success or failure, so each
            // startLocation yields at most one nearby-store query.
            mainHandler.post(() -> {
                if (error == TencentLocation.ERROR_OK) {//定位成功
                    loadNearbyStores(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                } else {
                    UiUtils.showToast(getActivity(), "定位失败，失败原因：" + reason + "。请重新定位");
                }
                stopLocation();
            });
        }

        @Override
        public void onStatusUpdate(String module, int status, String description) {
            // Status changes are only logged together with a local description. Status 2 also
            // shows a toast asking the user to allow location.
            String des = "";
            switch (status) {
                case 0:
                    des = "模块关闭";
                    break;
                case 1:
                    des = "模块开启";
                    break;
                case 2:
                    des = "权限被禁止";
                    UiUtils.showToast(getActivity(), "系统已禁止使用定位权限,请开启。");
                    break;
                case 3:
                    des = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 4:
                    des = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 5:
                    des = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
            }
            Logger.debug(logTag + " location", "location status:" + status + ", " + description + " " + des);

        }
    }
}
