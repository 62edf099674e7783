/*
 * Builds and fills the home screen as one RecyclerView laid out by vlayout, where each section
 * (banner, current-store card, three category entries, news, a titled weekly-hot list and a titled
 * two-column recommend grid) is its own sub-adapter with its own layout helper inside a
 * DelegateAdapter. initView creates the adapters around empty lists. Later, when the fragment
 * becomes visible, lazyLoad shows the saved store or starts locating one, and on the first visit
 * fires four content requests whose callbacks refill those lists in place and end pull-to-refresh.
 * The store is chosen either through the location chain (permission, Tencent location fix,
 * nearby-store request, first result) or from the pick-up popup, and both routes end in
 * updateStore.
 */
package com.dorvizo.donco.main.ui.home.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.FragmentHomeBinding;
import com.dorvizo.donco.main.modle.bean.home.SubBean;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.popup.PickUpStorePopup;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.activity.MainActivity;
import com.dorvizo.donco.main.ui.home.adapter.BannerAdapter;
import com.dorvizo.donco.main.ui.home.adapter.HomeStoreAdapter;
import com.dorvizo.donco.main.ui.home.adapter.HotAdapter;
import com.dorvizo.donco.main.ui.home.adapter.NewsAdapter;
import com.dorvizo.donco.main.ui.home.adapter.RecommendAdapter;
import com.dorvizo.donco.main.ui.home.adapter.SubAdapter;
import com.dorvizo.donco.main.ui.home.adapter.TitleAdapter;
import com.dorvizo.donco.main.ui.takeout.activity.TakeOutActivity;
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

import unnamed.ApiClient;
import unnamed.AppUtils;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import unnamed.NavigationUtils;
import unnamed.PermissionUtils;
import unnamed.ResultCallback;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Compile-time switches: a section's adapter is built in initView and its data requested in
     * loadAllData only when its flag is true; SHOW_BANNER also gates the first load in lazyLoad.
     */
    private static final boolean SHOW_BANNER = true;
    private static final boolean SHOW_STORE = true;
    private static final boolean SHOW_CATEGORY = true;
    private static final boolean SHOW_NEWS = true;
    private static final boolean SHOW_HOT = true;
    private static final boolean SHOW_RECOMMEND = true;

    /**
     * Set to true before each pull-to-refresh and read in refreshData; with the current reloadAll
     * both branches end in the same loadAllData call.
     */
    private boolean needFullReload = true;

    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;

    private BannerAdapter bannerAdapter;
    private List<BannerInfoBean> bannerList;

    private HomeStoreAdapter storeAdapter;
    private SubAdapter subAdapter;
    private List<SubBean> subBeans;

    private NewsAdapter newsAdapter;
    private List<BannerInfoBean> newsList;

    private List<BannerInfoBean> hotList;
    private HotAdapter hotAdapter;

    private RecommendAdapter recommendAdapter;

    private PickUpStorePopup pickUpStorePopup;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;

    /**
     * 分类入口图标，分别为：蛋糕预定、外卖商城、会员卡
     */
    private int[] iconResIds = new int[] {
            R.drawable.pic_home_dgsc,
            R.drawable.pic_home_wmsc,
            R.drawable.pic_home_hyk};

    /**
     * Makes the first visible lazyLoad the only one that loads content; later reloads come from
     * pull-to-refresh.
     */
    private boolean hasLoaded;
    private String[] subTitles = {
            "蛋糕预定",
            "外卖商城",
            "会员卡"
    };
    /**
     * 当前是否正在刷新
     */
    private boolean isRefreshing;

    /**
     * Bound to the main looper so location callbacks and the delayed relayout in initView run on
     * the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HomeFragment() {

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    protected void lazyLoad() {

        // Both flags come from the base class; returning early keeps store resolution and loading
        // from running before the view is ready or while it is hidden.
        if (!isLazyLoaded || !isVisibleToUser) return;

        StoreBean selectedStore = AppUtils.getCurrentStore();
        // Runs on every visible lazyLoad, so while no store is saved, each visit asks for location
        // permission again.
        if(selectedStore == null){
            requestLocationPermission();
        } else {
            updateStore(AppUtils.getCurrentStore());
        }


        if(!hasLoaded) {
            hasLoaded = true;
            if (SHOW_BANNER) loadAllData();
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void initData() {
        // The first load callback to complete calls finishRefresh, which ends the spinner and
        // clears isRefreshing, so another pull can start while other requests are still in flight.
        binding.refreshLayout.setOnRefreshListener(layout -> {
            if (!isRefreshing) {
                needFullReload = true;
                refreshData();
            }
        });
    }

    @Override
    public void releaseViewResources() {
        // Location is torn down before the base class releases its view resources, so the listener
        // is removed from the location SDK and from LocationListenerManager while the host
        // activity is still available.
        stopLocation();
        super.releaseViewResources();
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void initView() {
        //设置下拉刷新的样式
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);

        // 创建 VirtualLayoutManager 对象，用于管理组件布局
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getHostActivity());

        // 设置 RecyclerView 的 LayoutManager
        binding.recycleView.setLayoutManager(layoutManager);

        //RecycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool is attached to the RecyclerView and shared by every sub-adapter; the calls
        // below cap how many spare views are kept for each listed view type, one for most and ten
        // for types 4 and 9.
        binding.recycleView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 1);
        viewPool.setMaxRecycledViews(13, 1);
        viewPool.setMaxRecycledViews(1, 1);
        viewPool.setMaxRecycledViews(3, 1);
        viewPool.setMaxRecycledViews(5, 1);

        viewPool.setMaxRecycledViews(4, 10);
        viewPool.setMaxRecycledViews(9, 10);


        // 创建 DelegateAdapter 对象，用于管理组件间的数据适配
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        // 设置 RecyclerView 的 Adapter
        binding.recycleView.setAdapter(delegateAdapter);

        // 创建一个 LinkedList 集合，用于存储组件的适配器
        adapters = new LinkedList<>();

        if(SHOW_BANNER) {
            //轮播
            bannerList = new ArrayList<>();
            // The banner list is handed to the adapter here and later refilled in place by
            // loadBanners, so the adapter sees new data without being rebuilt.
            MarginLayoutHelper banner = new LinearLayoutHelper();
            bannerAdapter = new BannerAdapter(getHostActivity(), banner, bannerList);
            bannerAdapter.setOnBannerClickListener((position, data) -> {
                NavigationUtils.navigate(getHostActivity(), data);
            });
            adapters.add(bannerAdapter);
        }

        if(SHOW_STORE) {
            //当前门店
            MarginLayoutHelper sub = new LinearLayoutHelper();
            // The negative top margin pulls the store card up by 14dp so it overlaps the bottom
            // edge of the banner section above it.
            sub.setMargin(0, DensityUtils.dp2px(-14.0F), 0, 0);
            // Created with no store; updateStore fills it once a store is known.
            storeAdapter = new HomeStoreAdapter(getHostActivity(), sub, null);
            storeAdapter.setOnItemClickListener((v, position) -> {
                // 弹出门店选择框
                showPickUpStorePopup();
            });
            adapters.add(storeAdapter);
        }


        if(SHOW_CATEGORY) {
            //分类
            subBeans = new ArrayList<>();
            // iconResIds and subTitles are read by the same index, so they must stay the same
            // length and in the same order; a longer subTitles would throw
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < subTitles.length; i++) {
                SubBean subBean = new SubBean(iconResIds[i], subTitles[i]);
                subBeans.add(subBean);
            }

            MarginLayoutHelper sub = new GridLayoutHelper(3);
            sub.setMargin(DensityUtils.dp2px(7.0F), 0, DensityUtils.dp2px(7.0F), DensityUtils.dp2px(10.0F));
            subAdapter = new SubAdapter(getHostActivity(), sub, subBeans);
            adapters.add(subAdapter);
            subAdapter.setItemClickListener((v, position) -> {
                // Positions follow the subBeans order built above: 0 switches MainActivity to its
                // store tab, 1 opens the takeout screen and 2 switches to the "my" tab;
                // MainActivity.instance must be set when an item is tapped.
                switch (position) {
                    case 0: //蛋糕预定
                        MainActivity.instance.showStoreTab();
                        break;
                    case 1: //外卖
                        //执行外卖逻辑
                        openTakeOutActivity();
                        break;
                    case 2: //会员
                        //选择会员卡
                        MainActivity.instance.showMyTab();
                        break;
                }
            });
        }

        if(SHOW_NEWS) {
            //新闻
            newsList = new ArrayList<>();
            MarginLayoutHelper news = new LinearLayoutHelper();
            news.setMargin(DensityUtils.dp2px(12.0F), 0, DensityUtils.dp2px(12.0F), 0);
            newsAdapter = new NewsAdapter(getHostActivity(), news, newsList);
            adapters.add(newsAdapter);
            newsAdapter.setOnItemClickListener((view, position, data) -> {
                if (data != null) {
                    NavigationUtils.navigate(getHostActivity(), data);
                }
            });
        }

        if(SHOW_HOT) {
            //一周热卖
            MarginLayoutHelper htitle = new LinearLayoutHelper();
            htitle.setMargin(DensityUtils.dp2px(12.0F), DensityUtils.dp2px(19.0F), DensityUtils.dp2px(12.0F), DensityUtils.dp2px(18.0F));
            // The title row is a separate sub-adapter placed directly before the hot list, so the
            // order of adapters.add calls sets the on-screen order.
            TitleAdapter hAdapter = new TitleAdapter(getHostActivity(), htitle);
            hAdapter.setTitle("一周热卖");
            adapters.add(hAdapter);

            //热卖区域
            hotList = new ArrayList<>();
            MarginLayoutHelper hot = new LinearLayoutHelper();
            hotAdapter = new HotAdapter(getHostActivity(), hot, hotList);
            adapters.add(hotAdapter);
            hotAdapter.setOnItemClickListener((position, data) -> {
                if (data != null) {
                    NavigationUtils.navigate(getHostActivity(), data);
                }
            });
        }

        if(SHOW_RECOMMEND) {
            //推荐
            MarginLayoutHelper rtitle = new LinearLayoutHelper();
            rtitle.setMargin(DensityUtils.dp2px(12.0F), DensityUtils.dp2px(19.0F), DensityUtils.dp2px(12.0F), DensityUtils.dp2px(18.0F));
            TitleAdapter rAdapter = new TitleAdapter(getHostActivity(), rtitle);
            rAdapter.setTitle("当季推荐");
            adapters.add(rAdapter);

            GridLayoutHelper rlh = new GridLayoutHelper(2);
            rlh.setMargin(DensityUtils.dp2px(12.0F), 0, DensityUtils.dp2px(12.0F), 0);
            rlh.setGap(DensityUtils.dp2px(10.0F));

            // With auto-expand off, a last row holding fewer than two items keeps normal cell
            // width; for example, five recommend items give two full rows plus one half-width
            // card.
            rlh.setAutoExpand(false);
            // Unlike the other sections, no list is passed in; loadRecommendList hands data to
            // this adapter directly.
            recommendAdapter = new RecommendAdapter(getHostActivity(), rlh);
            adapters.add(recommendAdapter);
            recommendAdapter.setItemClickListener((position, data) -> {
                if (data != null) {
                    NavigationUtils.navigate(getHostActivity(), data);
                }
            });
        }

        // 将组件的适配器集合设置为 DelegateAdapter 的适配器
        delegateAdapter.setAdapters(adapters);

        // Asks for one more layout pass a second after the adapters are attached.
        mainHandler.postDelayed(() -> {
            binding.recycleView.requestLayout();
        }, 1000);
    }

    /**
     * 打开自取门店选择窗口
     */
    private void showPickUpStorePopup(){
        // The popup is built once and reused; its item listener dismisses it and passes the chosen
        // store to updateStore.
        if(pickUpStorePopup==null){
            pickUpStorePopup = new PickUpStorePopup(getHostActivity());
            pickUpStorePopup.setOnItemClickListener((view, selected, GoodsBean) -> {
                pickUpStorePopup.dismiss();
                updateStore(GoodsBean);
            });

        }

        // Runs on each open so the popup marks whatever store is current now, including one set by
        // the location flow since the last open.
        pickUpStorePopup.setSelectedStore(AppUtils.getCurrentStore());

        if(!pickUpStorePopup.isShowing()) {
            pickUpStorePopup.showPopupWindow();
        }
    }

    /**
     * 打开外卖窗口
     */
    private void openTakeOutActivity() {
        ActivityUtils.startActivity(getHostActivity(), TakeOutActivity.class);
    }
    @Override
    public void onSingleClick(View v) {

    }

    private void startLocation() {
        // Manager, request and listener are created only if missing; stopLocation clears the
        // manager and listener, so every start after a stop builds fresh ones.
        if(locationManager==null) {
            locationManager = TencentLocationManager.getInstance(getHostActivity());
        }
        if(locationRequest==null) {
            locationRequest = TencentLocationRequest.create();
        }

        if(locationListener==null) {
            locationListener = new LocationListenerImpl();
        }

        // 注册监听位置更新事件
        LocationListenerManager.getInstance().addListener(getHostActivity(), locationListener);
        // The returned code reports whether registration worked; codes 0 to 3 are logged with
        // their meaning and any other code is ignored.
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

    private void finishRefresh() {
        // Called from every load callback's onComplete, so with all sections on it runs up to four
        // times per refresh.
        isRefreshing = false;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void refreshData(){
        isRefreshing = true;
        if(needFullReload){
            reloadAll();
        } else {
            loadAllData();
        }
    }
    private void reloadAll() {
        needFullReload = true;
        loadAllData();
    }

    /**
     * Handles one location fix: the work is posted to the main thread, and any result, good or
     * bad, stops further updates, so each startLocation gives at most one fix.
     */
    private class LocationListenerImpl implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            mainHandler.post(() -> {
                // Zero means success; the fix's coordinates go straight into the nearby-store
                // request, and on failure the SDK's reason text is shown in a toast.
                if (error == 0) {
                    double latitude = tencentLocation.getLatitude();
                    double longitude = tencentLocation.getLongitude();
                    fetchNearbyStores(latitude, longitude);
                } else {
                    UiUtils.showToast(getHostActivity(), "定位失败，失败原因：" + reason + "。请重新定位");
                }
                stopLocation();
            });
        }

        @Override
        public void onStatusUpdate(String s, int state, String state_desc) {
            // Maps the state code to a Chinese description for the debug log; only state 2, where
            // permission is denied, also shows a toast, and unknown states log an empty
            // description.
            String desc = "";
            switch (state) {
                case 0:
                    desc = "模块关闭";
                    break;
                case 1:
                    desc = "模块开启";
                    break;
                case 2:
                    desc = "权限被禁止";
                    UiUtils.showToast(getHostActivity(), "系统已禁止使用定位权限,请开启。");
                    break;
                case 3:
                    desc = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 4:
                    desc = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 5:
                    desc = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
            }
            Logger.debug(tag + " location", "location status:" + state+", "+state_desc+" "+desc);
        }
    }

    private void stopLocation() {
        // Updates are removed before the manager reference is dropped; once it is null the
        // listener could not be unregistered from the SDK.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        if (locationListener != null) {
            locationListener = null;
        }
        // Runs even when nothing was registered, so this method can be called from any state,
        // including from releaseViewResources.
        LocationListenerManager.getInstance().removeListener(getHostActivity());
    }

    /**
     * Package-private and declared here, shared by startLocation, stopLocation and the inner
     * listener; it is null whenever location is stopped.
     */
    TencentLocationListener locationListener;

    private void loadBanners(){
        // Each section calls the same banner endpoint with a different key; null data leaves the
        // current list as it is, and the list is cleared and refilled rather than replaced because
        // the adapter keeps the list reference it was built with.
        ApiClient.getInstance().getBanners(getHostActivity(), "L68lO1", BannerInfoBean.class, new ResultCallback<List<BannerInfoBean>>() {
            @Override
            public void onSuccess(List<BannerInfoBean> data) {
                if(data!=null){
                    if(bannerList==null){
                        bannerList = new ArrayList<>();
                    }
                    bannerList.clear();
                    bannerList.addAll(data);
                    bannerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                // onComplete runs after the request ends whatever the outcome, so the refresh
                // state is cleared even when the request fails.
                super.onComplete();
                finishRefresh();
            }
        });
    }
    private void loadNewsList(){
        ApiClient.getInstance().getBanners(getHostActivity(), "xlOGR0", BannerInfoBean.class, new ResultCallback<List<BannerInfoBean>>() {
            @Override
            public void onSuccess(List<BannerInfoBean> data) {
                if(data!=null){
                    if(newsList==null){
                        newsList = new ArrayList<>();
                    }
                    newsList.clear();
                    newsList.addAll(data);
                    //如果只有一条的话，就再来一条
                    if(data.size()==1) {
                        newsList.addAll(data);
                    }
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finishRefresh();
            }
        });
    }
    private void loadBannerInfos(){
        ApiClient.getInstance().getBanners(getHostActivity(), "N0VooM", BannerInfoBean.class, new ResultCallback<List<BannerInfoBean>>() {
            @Override
            public void onSuccess(List<BannerInfoBean> data) {
                if(data!=null){
                    if(hotList==null){
                        hotList = new ArrayList<>();
                    }
                    hotList.clear();
                    hotList.addAll(data);
                    hotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finishRefresh();
            }
        });
    }
    private void loadRecommendList(){
        ApiClient.getInstance().getBanners(getHostActivity(), "5FSREI", BannerInfoBean.class, new ResultCallback<List<BannerInfoBean>>() {
            @Override
            public void onSuccess(List<BannerInfoBean> data) {
                // Data goes to the adapter as received, including null.
                if(recommendAdapter!=null){
                    recommendAdapter.setBanners(data);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finishRefresh();
            }
        });
    }
    /**
     * The four requests run independently with no ordering between them, and each one's onComplete
     * calls finishRefresh.
     */
    private void loadAllData(){
        if(SHOW_BANNER)loadBanners();
        if(SHOW_NEWS)loadNewsList();
        if(SHOW_RECOMMEND)loadRecommendList();
        if(SHOW_HOT)loadBannerInfos();
    }
    private void requestLocationPermission() {
        // Location, and with it the nearby-store lookup, starts once the permission is granted.
        PermissionUtils.requestPermissions(getContext(), new PermissionUtils.PermissionCallback(){
                    @Override
                    public void onGranted(List<String> grantedPermissions) {
                        startLocation();
                    }
                },
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }
    /**
     * 选中门店
     * @param GoodsBean 门店信息
     */
    private void updateStore(StoreBean GoodsBean){
        // Null is ignored; otherwise the store is saved through AppUtils first, so later lazyLoad
        // calls and the popup see it, and then shown on the store card when that adapter exists.
        if(GoodsBean!=null) {
            AppUtils.setStoreBean(GoodsBean);

            //显示到界面上
            if(storeAdapter!=null){
                storeAdapter.setStore(GoodsBean);
            }
        }
    }
    private void fetchNearbyStores(double latitude, double longitude) {
        // The coordinates and the value 5000 are sent as the request's lat, lng and distance
        // parameters; only success is handled, so a failed request leaves the store unchanged.
        Map<String,Object> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("distance", 5000);

        ApiClient.getInstance().getNearbyStores(getHostActivity(), params, false, StoreBean.class, new ResultCallback<List<StoreBean>>() {
            @Override
            public void onSuccess(List<StoreBean> data) {
                selectNearestStore(data);
            }
        });
    }
    /**
     * 选择第一个门店
     */
    private void selectNearestStore(List<StoreBean> stores) {
        // Null or empty results change nothing; otherwise the first element is taken as the
        // nearest, so this depends on the order the response returns.
        if (stores != null && stores.size() > 0) {
            StoreBean nearestStore = stores.get(0);
            AppUtils.setStoreBean(nearestStore);
            // The store is read back from AppUtils and passed to updateStore, which saves it again
            // and shows it on the store card.
            updateStore(AppUtils.getCurrentStore());
        }
    }
}
