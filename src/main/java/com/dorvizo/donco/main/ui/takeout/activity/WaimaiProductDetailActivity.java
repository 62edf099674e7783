/*
 * Shows one takeout product for a store, lets the user pick a spec and change cart quantities, and
 * hands a checked cart to order submission. A store comes from the launch extras; without one, a
 * permission request, a location fix and a nearby-store search pick the first returned store, and
 * then the detail loads. Cart changes go to the server, and each ends by asking AppUtils to
 * refresh the cart. The refreshed list comes back as a WaimaiShoppingCartEvent, which redraws the
 * cart views and, for the payment type, runs the checkout checks. Freight rule events only redraw
 * the cart bar.
 */
package com.dorvizo.donco.main.ui.takeout.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityWaimaiProductDetailBinding;
import com.dorvizo.donco.main.dialog.WaiMaiSelectProductPopup;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.store.detail.GoodsBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ItemBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ProductDetailBean;
import com.dorvizo.donco.main.modle.bean.store.detail.SalePropertyBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiFreightRuleBean;
import com.dorvizo.donco.main.modle.event.ReselectStoreEvent;
import com.dorvizo.donco.main.modle.event.WaiMaiFreightRuleEvent;
import com.dorvizo.donco.main.modle.event.WaimaiShoppingCartEvent;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.takeout.view.PopCarView;
import com.dorvizo.donco.main.ui.takeout.view.ShopCarView;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.utils.AppManager;
import com.dorvizo.donco.utils.PopupAnimations;
import com.dorvizo.donco.utils.ClickUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.DetailUrlBuilder;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.LocationListenerManager;
import com.dorvizo.donco.utils.Logger;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import com.ms.banner.holder.BannerViewHolder;
import unnamed.AppUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.ResultCallback;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PermissionUtils;

/**
 * <h3>外卖商品详情页</h3>
 */
public class WaimaiProductDetailActivity extends BaseActivity<ActivityWaimaiProductDetailBinding> {
    /**
     * Copy of the list from the latest cart event. getCostTotal, getPriceTotal, getGoodsCount and
     * checkCartValid read it; the popup cart view gets the same list object.
     */
    private ArrayList<WaiMaiCartBean> cartList = new ArrayList<>();
    /**
     * Store whose cart and product detail are used. It comes from the launch extras or from the
     * first nearby store. While it is null, every cart request stops early, most of them with a
     * toast.
     */
    private StoreBean store;
    /**
     * Product id from the "id" extra, stays 0 when the extra is absent, and is sent with the store
     * id to fetch the detail.
     */
    private int productId;
    public BottomSheetBehavior bottomSheet;
    private TencentLocationManager locationManager;
    private TencentLocationListener locationListener;
    private TencentLocationRequest locationRequest;
    private boolean loadOnStart = true;
    /**
     * Only the first successful fix starts a nearby-store search; later fixes just stop location.
     */
    private boolean firstLocation = true;
    /**
     * Null until a detail response arrives. The property popup, the header cart badge and the spec
     * price all do nothing while it is null.
     */
    private ProductDetailBean productDetail;
    /**
     * Built on the first popup request and reused after that, so it keeps the detail it was first
     * given.
     */
    private WaiMaiSelectProductPopup productPopup;
    /**
     * The length sets how many tabs initTabs draws, and each entry is a tab label.
     */
    private String[] tabTitles = new String[]{"商品详情"};
    private String detailUrl = "";
    /**
     * Set once permission is denied, so loadProductDetail stops asking again on every onResume
     * while no store is known.
     */
    private boolean locationDenied = false;

    /**
     * The store is optional; when it is null the page finds a store itself from the device
     * location.
     */
    public static void start(Context context, StoreBean store, int productId) {
        Bundle extras = new Bundle();
        if (store != null) {
            extras.putSerializable("store", store);
        }
        extras.putInt("id", productId);
        ActivityUtils.startActivity(context, WaimaiProductDetailActivity.class, extras);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.activity_waimai_product_detail;
    }

    @Override
    public int getRegisterMode() {
        return 1;
    }

    @Override
    public void initView() {
        // The popup cart view is the bottom sheet; the cart bar opens and closes it and uses the
        // mask view behind it.
        this.bottomSheet = BottomSheetBehavior.from(this.binding.layoutPopCar.popCarView);
        this.binding.layoutShopCar.shopCarView.attachBottomSheetWithCart(bottomSheet, this.binding.layoutCartMask.blackView, this.binding.layoutPopCar.popCarView);
        //定位
        this.locationManager = TencentLocationManager.getInstance(this);
        // Request with GPS and direction allowed and a 1000 ms interval; startLocation builds a
        // plain request only if this field is null.
        this.locationRequest = TencentLocationRequest.create();
        this.locationRequest.setAllowDirection(true);
        this.locationRequest.setAllowGPS(true);
        this.locationRequest.setInterval(1000l);

        this.initTabs();

        this.initWebView();

        // A missing "store" extra leaves store null, and onResume's loadProductDetail then takes
        // the location path.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("store")) {
                this.store = (StoreBean) extras.getSerializable("store");
            }
            if (extras.containsKey("id")) {
                this.productId = extras.getInt("id");
            }
        }

        // Posted so it runs after layout, when the banner has a width; the height is set to that
        // width to make the banner square.
        this.binding.layoutHeader.banner.post(() -> {
            ViewGroup.LayoutParams params = this.binding.layoutHeader.banner.getLayoutParams();
            params.height = this.binding.layoutHeader.banner.getWidth();
            this.binding.layoutHeader.banner.setLayoutParams(params);
        });
    }

    @Override
    public void initData() {
        // Both views route to onSingleClick, which switches on the view id.
        this.binding.ibBack.setOnClickListener(this);
        this.binding.layoutHeader.tvPropery.setOnClickListener(this);
        //打开购物车
        this.binding.layoutPopCar.popCarView.setOnCustomClickListener(new PopCarView.CartActionListener() {
            @Override
            public void onClearCarClick(View view) {
                if (ClickUtils.isFastDoubleClick(view.getId())) return;
                //删除所有商品
                emptyCart();
            }

            @Override
            public void onClearDisabledClick(View view) {
                if (ClickUtils.isFastDoubleClick(view.getId())) return;
                //清除失效的商品
                clearCart();
            }

            @Override
            public void onCartItemAction(View shopCarAnim, int tag, int number, WaiMaiCartBean goods) {
                if (goods != null) {
                    if (number > 0) {
                        addCartQuantity(goods.getGoodsBaseId(), number);
                    } else {
                        setCartQuantity(goods.getGoodsBaseId(), number);
                    }
                }
            }
        });
        this.binding.layoutShopCar.shopCarView.setOnCustomClickListener(new ShopCarView.ShopCarActionListener() {
            @Override
            public void onCustomerServiceClick(View view) {
                if (ClickUtils.isFastDoubleClick(view.getId())) return;
                openCustomerService();
            }

            @Override
            public void onCheckoutClick(View view) {
                if (ClickUtils.isFastDoubleClick(view.getId())) return;
                queryCartAll();
            }
        });
    }

    private void initWebView() {
        WebSettings settings = this.binding.layoutDetail.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 通过在网络上获取资源来覆盖缓存
        //缩放、视口
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 关闭网络图片阻塞
        settings.setBlockNetworkImage(false);
        // 适配 5.x 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed content is blocked by default; this lets http images load
            // inside https pages while http scripts and frames stay blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.binding.layoutDetail.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            // Non-http(s) schemes are passed to the system with ACTION_VIEW, and http(s) pages
            // load inside this WebView. If starting the intent throws, true is still returned, so
            // the link is dropped and not loaded here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (null == url) {
                    return false;
                }
                try {
                    // 非 http(s) 链接交给系统处理
                    if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                view.loadUrl(url);
                return true;

            }
        });
        this.binding.layoutDetail.webView.loadUrl("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadProductDetail();
        this.queryCart();
        AppUtils.refreshFreightRule(getActivity());
    }

    @Override
    protected void onPause() {
        // Stopped here so location updates never run while the page is in the background;
        // onDestroy stops again, and a second call does nothing because the fields are already
        // null.
        stopLocation();
        super.onPause();
    }

    /**
     * Unregisters the listener before nulling the manager and listener; startLocation checks for
     * null and rebuilds both. The listener is also removed from LocationListenerManager, which
     * startLocation registered it with.
     */
    private void stopLocation() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this.locationListener);
            this.locationManager = null;
        }
        if (this.locationListener != null) {
            this.locationListener = null;
        }
        LocationListenerManager.getInstance().removeListener(getActivity());
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy, and location stops here in case onPause
        // did not run.
        this.binding.layoutDetail.webView.clearCache(true);
        this.binding.layoutDetail.webView.removeAllViews();
        this.binding.layoutDetail.webView.destroy();
        stopLocation();
        super.onDestroy();
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_propery:
                if (this.productDetail != null) {
                    showSelectPopup(this.productDetail);
                }
                break;
        }
    }

    /**
     * Location callback. A successful fix searches for stores once and stops location; a failed
     * fix shows the reason in a toast.
     */
    private class LocationCallback implements TencentLocationListener {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // Posted to the main thread, because the work here shows toasts, reads firstLocation
            // and starts a network call.
            runOnUiThread(() -> {
                if (error == 0) {
                    //定位完成
                    if (firstLocation) {
                        firstLocation = false;
                        //搜索附近门店
                        loadNearbyStores(location.getLatitude(), location.getLongitude());
                    }
                    //停止定位
                    stopLocation();
                } else {
                    //定位失败
                    UiUtils.showToast(WaimaiProductDetailActivity.this, "定位失败，失败原因：" + reason + "。请重新定位");
                }
            });
        }

        /**
         * Status codes only change the log text; only status 2 also shows a toast asking the user
         * to allow location.
         */
        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            String message = "";
            if (status == 0) {
                message = "模块关闭";
            } else if (status == 1) {
                message = "模块开启";
            } else if (status == 2) {
                //定位权限被禁止
                UiUtils.showToast(WaimaiProductDetailActivity.this, "系统已禁止使用定位权限,请开启。");
                message = "权限被禁止";
            } else if (status == 3) {
                message = "GPS可用，代表GPS开关打开，且搜星定位成功";
            } else if (status == 4) {
                message = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
            } else if (status == 5) {
                message = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
            }
            Logger.debug(tag + " location", "location status:" + status + ", " + desc + " " + message);
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The fields may have been nulled by stopLocation, so each is rebuilt here when missing.
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
        }
        if (locationRequest == null) {
            locationRequest = TencentLocationRequest.create();
        }
        if (locationListener == null) {
            locationListener = new WaimaiProductDetailActivity.LocationCallback();
        }
        //将监听器注册到lm中，开始定位
        LocationListenerManager.getInstance().addListener(getActivity(), locationListener);
        // The return code is only logged; when it is not 0 no callback follows and the page waits
        // without a store.
        int i = locationManager
                .requestLocationUpdates(locationRequest, locationListener);
        switch (i) {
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

    /**
     * 读取附近门店
     */
    private void loadNearbyStores(double latitude, double longitude) {

        // Asks for the first page of up to 100 stores near the point, with an empty name filter.
        Map<String, Object> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("pageIndex", 1);
        params.put("pageSize", 100);
        params.put("storeName", "");
        ApiClient.getInstance().getStoreList(getActivity(), params, true, StoreBean.class, new ResultCallback<List<StoreBean>>() {
                    @Override
                    public void onSuccess(List<StoreBean> result) {
                        handleStores(result);
                    }
                }
        );
    }

    /**
     * 门店信息列表加载完成
     */
    private void handleStores(List<StoreBean> stores) {
        // With no store nearby the page cannot show a price or a cart, so it shows a toast and
        // closes.
        if (stores == null || stores.isEmpty()) {
            UiUtils.showToast(this, "附近暂无门店");
            onBackPressed();
            return;
        }
        // The first entry of the returned list becomes the store, and the detail load runs again
        // now that a store exists.
        this.store = stores.get(0);
        //门店确定，读取门店商品详情
        loadProductDetail();
    }

    /**
     * Entry point for loading the detail. Without a store it starts the chain permission →
     * startLocation → loadNearbyStores → handleStores, which calls back here with a store set.
     */
    private void loadProductDetail() {
        if (this.store == null) {
            if (!this.locationDenied) {
                requestLocationPermission();
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeid", this.store.getStoreId());
        params.put("productid", this.productId);
        ApiClient.getInstance().getProductDetail(getActivity(), params, ProductDetailBean.class, new ResultCallback<ProductDetailBean>() {
                    @Override
                    public void onSuccess(ProductDetailBean result) {
                        bindProductDetail(result);
                    }
                }
        );
    }

    /**
     * 绑定商品详情
     */
    private void bindProductDetail(ProductDetailBean bean) {
        // A null response leaves the previous detail and the views unchanged.
        if (bean == null) {
            return;
        }
        this.productDetail = bean;
        // Banner pages are the detail images, each drawn in a full-size ImageView loaded by
        // ImageLoader; the banner loops and auto-plays every 5000 ms.
        this.binding.layoutHeader.banner.setAutoPlay(true)
                .setDelayTime(5000)
                .setLoop(true)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setPages(bean.getImages(), (BannerViewHolder<String>) (context, position, url) -> {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.loadImage(context, imageView, url);
                    return imageView;
                }).start();
        this.binding.tvTitle.setText(bean.getTitle());
        this.binding.layoutHeader.tvName.setText(bean.getTitle());
        this.binding.layoutHeader.tvSubTitle.setText(bean.getSubTitle());
        // The cost price goes in the large first slot and the price in the struck-through second
        // slot; showSpecPrice may overwrite this right after.
        showPriceSpan(bean.getCostPrice(), bean.getPrice());
        loadDetailUrl(bean.getProductBaseId());
        showSpecPrice();
        // The cart is queried again after binding, because the badge needs productDetail, which
        // was null during earlier cart events.
        queryCart();
    }

    private void loadDetailUrl(int productBaseId){
        // The detail page URL is built from the product base id, not from the launch id.
        this.detailUrl = DetailUrlBuilder.buildProductDetailUrl(productBaseId);
        this.binding.layoutDetail.webView.loadUrl(this.detailUrl);
    }

    /**
     * Draws both prices in one TextView: the first is 15sp black, then a 9dp gap, then the second
     * is 10sp gray, bold and struck through. Both values go through formatDecimalString with a ¥
     * prefix.
     */
    private void showPriceSpan(String price, String memberPrice) {
        SpanUtils.with(this.binding.layoutHeader.tvPrice)
                .append(String.format("¥%s", StringUtils.formatDecimalString(price)))
                .setFontSize(15, true)
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(9))
                .append(String.format("¥%s", StringUtils.formatDecimalString(memberPrice)))
                .setStrikethrough()
                .setBold()
                .setFontSize(10, true)
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
    }

    /**
     * The listener and the detail are set only when the popup is first built; the popup is shown
     * only for a non-null bean.
     */
    private void showSelectPopup(ProductDetailBean bean) {
        if (this.productPopup == null) {
            this.productPopup = WaiMaiSelectProductPopup.newInstance(getActivity())
                    .setOnSelectListener(new WaiMaiSelectProductPopup.SelectListener() {
                        @Override
                        public void onSelectionComplete(List<ItemBean> goodsTypeIdList, GoodsBean matchedGoods) {

                        }

                        @Override
                        public void onAddDelClick(View view, GoodsBean matchedGoods, int count) {
                            if (matchedGoods == null) {
                                UiUtils.showToast(getActivity(), "请选择一个商品");
                                return;
                            }
                            if (!isInCart(matchedGoods.getGoodsBaseId())) {
                                addToCart(view, matchedGoods.getGoodsBaseId());
                            } else {
                                if (count == 0) {
                                    setCartQuantity(matchedGoods.getGoodsBaseId(), count);
                                } else {
                                    addCartQuantity(matchedGoods.getGoodsBaseId(), count);
                                }
                            }
                        }
                    });
            this.productPopup.setProductDetail(bean);
        }

        if (bean != null) {
            this.productPopup.showPopupWindow();
        }
    }

    /**
     * Checks the cart cached by AppUtils, not cartList, and matches on the spec id (goodsBaseId).
     */
    private boolean isInCart(int goodsId) {
        ArrayList<WaiMaiCartBean> list = AppUtils.getWaiMaiCart(getActivity());
        if (list != null) {
            for (WaiMaiCartBean cart : list) {
                if (cart.getGoodsBaseId() == goodsId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds up quantities by product id, so all specs of this product count. For example, 2 of one
     * spec and 3 of another give 5.
     */
    private int getCartQuantity(int productBaseId) {
        int qty = 0;
        ArrayList<WaiMaiCartBean> list = AppUtils.getWaiMaiCart(getActivity());
        if (list != null) {
            for (WaiMaiCartBean cart : list) {
                if (cart.getProductBaseId() == productBaseId) {
                    qty += cart.getGoodsQuantity();
                }
            }
        }
        return qty;
    }

    /**
     * 购物车刷新完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartEvent(WaimaiShoppingCartEvent event) {
        // The list is replaced in place, so the popup cart view, which holds this same object,
        // sees the change.
        this.cartList.clear();
        this.cartList.addAll(event.getList());

        this.binding.layoutPopCar.popCarView.setData(this.cartList);
        updateShopCar();
        updateCartBadge();

        Logger.debug(tag, "onShoppingCartEvent:" + event.getType());
        // Only payment-type events go on to checkout; update-type events stop after the views are
        // redrawn.
        if (event.getType() == WaimaiShoppingCartEvent.TYPE_PAYMENT) {
            //查询整个购物车,准备去支付
            //页面检查
            if (!AppManager.getInstance().isTopActivity(getActivity())) {
                return;
            }
            //门店检查
            if (this.store == null) {
                UiUtils.showToast(getActivity(), "门店信息已失效，请重新选择");
                return;
            }
            //商品检查
            if (checkCartValid()) {
                //跳去结算
                SubmitWaimaiOrderActivity.launchFromCart(getActivity(), store, this.cartList);
            }
        }
    }

    /**
     * Three checks, each failing with its own toast. The store must not be closed for takeout and
     * must offer self-pickup or delivery. The cart must not be empty. Every line must have status
     * 1 and a quantity no higher than its stock; for example, quantity 3 with stock 2 fails.
     */
    private boolean checkCartValid() {
        if (this.store.getIsWaimaiClose() == 1 || (this.store.getIsWaimaiSelfTake() == 0 && this.store.getIsWaimaiOpenSend() == 0)) {
            UiUtils.showToast(getActivity(), "该门店暂不支持外卖服务");
            return false;
        }
        if (this.cartList == null || this.cartList.isEmpty()) {
            UiUtils.showToast(getActivity(), "购物车为空,请添加商品");
            return false;
        }
        //检查商品
        for (int i = 0; i < this.cartList.size(); i++) {
            WaiMaiCartBean data = this.cartList.get(i);
            if (data.getStatus() != 1 || data.getGoodsQuantity() > data.getStockQuantity()) {
                UiUtils.showToast(getActivity(), "部分产品已失效，请清除不可购买商品");
                return false;
            }
        }
        return true;
    }

    /**
     * 清除购物车
     */
    private void clearCart() {
        // Asks the server to delete the store's cart lines that can no longer be bought.
        if (this.store == null) {
            UiUtils.showToast(getActivity(), "门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", this.store.getStoreId());
        ApiClient.getInstance().deleteWaiMaiCart(getActivity(), params, String.class, new ResultCallback<String>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        queryCart();
                    }

                    @Override
                    public void onSuccess(String result) {
                    }
                }
        );
    }

    /**
     * 查询购物车
     */
    private void queryCart() {
        if (this.store == null) {
            return;
        }
        AppUtils.refreshWaiMaiCart(getActivity(), this.store.getStoreId(), WaimaiShoppingCartEvent.TYPE_UPDATE);
    }

    /**
     * 查询整个购物车
     */
    private void queryCartAll() {
        if (this.store == null) {
            return;
        }
        AppUtils.refreshWaiMaiCart(getActivity(), this.store.getStoreId(), WaimaiShoppingCartEvent.TYPE_PAYMENT);
    }

    /**
     * 清空购物车
     */
    private void emptyCart() {
        if (this.store == null) {
            UiUtils.showToast(getActivity(), "门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", this.store.getStoreId());
        ApiClient.getInstance().emptyWaiMaiCart(getActivity(), params, String.class, new ResultCallback<String>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        queryCart();
                    }

                    @Override
                    public void onSuccess(String result) {
                    }
                }
        );
    }

    /**
     * 添加进购物车
     *
     * @param animView
     * @param goodsBaseId
     */
    private void addToCart(View animView, int goodsBaseId) {
        if (this.store == null) {
            UiUtils.showToast(getActivity(), "门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", this.store.getStoreId());
        params.put("goodsBaseId", goodsBaseId);//规格id
        params.put("quantity", 1);//默认添加一个
        ApiClient.getInstance().addWaiMaiCart(getActivity(), params, String.class, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        PopupAnimations.playAddToCartAnimation(animView, binding.layoutShopCar.shopCarView.cartIcon, getActivity(), binding.rootLayout);
                        queryCart();
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        if (productPopup != null && productPopup.isShowing()) {
                            productPopup.refreshGoods();
                        }
                    }
                }
        );
    }

    /**
     * Sends the quantity to the removal endpoint; here it is called with 0 or less.
     */
    private void setCartQuantity(int goodsBaseId, int quantity) {
        if (this.store == null) {
            UiUtils.showToast(getActivity(), "门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", this.store.getStoreId());
        params.put("goodsBaseId", goodsBaseId);//规格id
        params.put("quantity", quantity);
        ApiClient.getInstance().removeWaiMaiCartGoods(getActivity(), params, String.class, new ResultCallback<String>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        queryCart();
                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        if (productPopup != null && productPopup.isShowing()) {
                            productPopup.refreshGoods();
                        }
                    }
                }
        );
    }

    /**
     * Sends the given quantity for the spec to the update endpoint. As with the other calls, the
     * cart is refreshed in onFinish and an open popup reloads its goods on error.
     */
    private void addCartQuantity(int goodsBaseId, int quantity) {
        if (this.store == null) {
            UiUtils.showToast(getActivity(), "门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", this.store.getStoreId());
        params.put("goodsBaseId", goodsBaseId);//规格id
        params.put("quantity", quantity);
        ApiClient.getInstance().updateWaiMaiCart(getActivity(), params, String.class, new ResultCallback<String>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        queryCart();
                    }

                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        if (productPopup != null && productPopup.isShowing()) {
                            productPopup.refreshGoods();
                        }
                    }
                }
        );
    }

    /**
     * 更新购物车商品数量 header center
     */
    private void updateCartBadge() {
        // Header badge for this product across all specs. Counts of 100 or more show "99+"; for
        // example, 120 shows "99+" and 5 shows "5". The badge is hidden when the count is 0.
        if (this.productDetail == null) {
            return;
        }
        int qty = getCartQuantity(this.productDetail.getProductBaseId());
        String text = "";
        if (qty >= 100) {
            text = "99+";
        } else if (qty >= 0) {
            text = String.valueOf(qty);
        } else {
            text = String.valueOf(0);
        }
        this.binding.layoutHeader.tvCartCount.setText(text);
        this.binding.layoutHeader.tvCartCount.setVisibility(qty > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新ShopCar
     */
    private void updateShopCar() {
        // The freight is worked out from the price total, not the cost total. Freight tips are
        // shown only when a rule is cached.
        this.binding.layoutShopCar.shopCarView.updatePrice(getCostTotal(), getPriceTotal(), AppUtils.calculateFreight(getActivity(), getPriceTotal()));
        this.binding.layoutShopCar.shopCarView.setBadgeCount(getGoodsCount());
        //运费提示
        WaiMaiFreightRuleBean rule = AppUtils.getWaiMaiFreightRule(getActivity());
        if (rule != null) {
            this.binding.layoutShopCar.shopCarView.setTipsText(rule.getFreightTips());
        }
    }

    /**
     * 计算购物车中所有商品的成本总价
     */
    private double getCostTotal() {
        // Double.toString keeps BigDecimal from taking on the double's binary error. Dividing by 1
        // at scale 2 with HALF_UP rounds the total; for example, 1.1 × 3 gives 3.30 and 0.125 × 1
        // gives 0.13.
        BigDecimal total = new BigDecimal("0");
        for (int i = 0; i < this.cartList.size(); i++) {
            WaiMaiCartBean data = this.cartList.get(i);
            if (data != null) {
                BigDecimal v = new BigDecimal(Double.toString(data.getCostPrice()));
                BigDecimal qty = new BigDecimal(Integer.toString(data.getGoodsQuantity()));
                total = total.add(v.multiply(qty));
            }
        }
        return total.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 计算购物车中所有商品总数
     */
    private int getGoodsCount() {
        // Adds up quantities over every line, whatever its status, so the bar badge counts lines
        // that can no longer be bought.
        int count = 0;
        for (int i = 0; i < this.cartList.size(); i++) {
            WaiMaiCartBean data = this.cartList.get(i);
            if (data != null) {
                count += data.getGoodsQuantity();
            }
        }
        return count;
    }

    /**
     * 计算购物车所有商品总价
     */
    private double getPriceTotal() {
        // Same rounding as getCostTotal, using each line's price.
        BigDecimal total = new BigDecimal("0");
        for (int i = 0; i < this.cartList.size(); i++) {
            WaiMaiCartBean data = this.cartList.get(i);
            if (data != null) {
                BigDecimal v = new BigDecimal(Double.toString(data.getPrice()));
                BigDecimal qty = new BigDecimal(Integer.toString(data.getGoodsQuantity()));
                total = total.add(v.multiply(qty));
            }
        }
        return total.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 显示8寸、8英寸或2磅规格商品的价格
     */
    private void showSpecPrice() {
        // Finds the first property item whose value is one of the three size labels, then the
        // first goods whose item list contains that item by equals, and shows that goods' prices.
        // The search stops at the first size item, even when no goods matches it.
        if (this.productDetail == null) {
            return;
        }
        List<SalePropertyBean> propertyList = productDetail.getSalePropertyList();
        if (propertyList == null || propertyList.size() <= 0) {
            return;
        }
        for (int i = 0; i < propertyList.size(); i++) {
            SalePropertyBean sp = propertyList.get(i);
            if (sp == null) {
                continue;
            }
            List<ItemBean> items = sp.getItemList();
            if (items == null || items.size() <= 0) {
                continue;
            }
            for (int j = 0; j < items.size(); j++) {
                ItemBean item = items.get(j);
                if (item != null) {
                    if (!TextUtils.equals(item.getPropertyValue(), "8寸")
                            && !TextUtils.equals(item.getPropertyValue(), "8英寸")
                            && !TextUtils.equals(item.getPropertyValue(), "2磅")) {
                        continue;
                    }
                    List<GoodsBean> goodsList = this.productDetail.getGoodsList();
                    if (goodsList == null || goodsList.size() <= 0) {
                        return;
                    }
                    for (int k = 0; k < goodsList.size(); k++) {
                        GoodsBean goods = goodsList.get(k);
                        if (goods == null) {
                            continue;
                        }
                        List<ItemBean> goodsItems = goods.getGoodsTypeItemList();
                        if (goodsItems == null) {
                            continue;
                        }
                        if (goodsItems.contains(item)) {
                            showPriceSpan(String.valueOf(goods.getCostPrice()), String.valueOf(goods.getPrice()));
                            return;
                        }
                    }
                    // Reached when no goods contains the size item; the prices from
                    // bindProductDetail stay.
                    return;
                }
            }
        }
    }

    private void openCustomerService() {
    }

    /**
     * A denial marks the flag and still searches for stores, using 0, 0 as the point; a grant
     * starts location, and the search follows the first fix.
     */
    private class RequestPermissionCallback extends PermissionUtils.PermissionCallback {
        @Override
        public void onDenied(List<String> groupName) {
            super.onDenied(groupName);
            locationDenied = true;
            loadNearbyStores(0, 0);
        }

        @Override
        public void onGranted(List<String> permissions) {
            //开始定位
            startLocation();
        }
    }

    /**
     * Asks for both coarse and fine location; the result arrives in RequestPermissionCallback.
     */
    private void requestLocationPermission() {
        //申请定位权限
        PermissionUtils.requestPermissions(getActivity(),
                new WaimaiProductDetailActivity.RequestPermissionCallback(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReselectStoreEvent(ReselectStoreEvent event) {
        if (event == null) {
            return;
        }
        this.onBackPressed();
    }

    /**
     * Freight rule updated
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreightRuleEvent(WaiMaiFreightRuleEvent event) {
        updateShopCar();
    }

    /**
     * Builds the tab strip from tabTitles, with color-changing titles and a rounded line
     * indicator.
     */
    private void initTabs() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.gray_888));
                titleView.setSelectedColor(context.getResources().getColor(R.color.black_19));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setText(tabTitles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a pager, the indicator is told directly that this tab is
                        // selected and at offset 0, so the line moves under it.
                        binding.layoutDetail.magicIndicator.onPageSelected(index);
                        binding.layoutDetail.magicIndicator.onPageScrolled(index, 0, 0);

                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineWidth(DensityUtils.dp2px(29));
                indicator.setLineHeight(DensityUtils.dp2px(3));
                indicator.setRoundRadius(DensityUtils.dp2px(2));
                indicator.setColors(context.getResources().getColor(R.color.donco_green));
                return indicator;
            }
        });
        this.binding.layoutDetail.magicIndicator.setNavigator(navigator);
    }
}
