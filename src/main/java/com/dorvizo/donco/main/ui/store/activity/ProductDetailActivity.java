/*
 * Shows one product for the currently selected store, reloading on every resume. Each load
 * resolves a store, fetches the product detail for that store and the product id, and fills the
 * banner, titles, price, property line, favourite state and an embedded detail page. With no saved
 * store it asks for location permission. A granted permission starts a location request whose
 * first successful fix queries nearby stores; a denial queries with zero coordinates instead, and
 * the first returned store is saved before the load is retried. The buy popup is built lazily,
 * feeds spec and price changes back to this screen, and its buy action creates an order and opens
 * order submission.
 */
package com.dorvizo.donco.main.ui.store.activity;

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

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityProductDetailBinding;
import com.dorvizo.donco.main.modle.bean.store.BuyResultBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.store.detail.CheckCollectBean;
import com.dorvizo.donco.main.modle.bean.store.detail.GoodsBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ItemBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ProductDetailBean;
import com.dorvizo.donco.main.modle.bean.store.detail.SalePropertyBean;
import com.dorvizo.donco.main.popup.BuyNowPopupWindow;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.DetailUrlBuilder;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.ImageLoader;
import com.dorvizo.donco.utils.LocationListenerManager;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import unnamed.ApiClient;
import unnamed.AppUtils;
import com.ms.banner.holder.BannerViewHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PermissionUtils;
import unnamed.ResultCallback;

public class ProductDetailActivity extends BaseActivity<ActivityProductDetailBinding> {
    /**
     * Built on the first open and then reused; each later detail load pushes fresh data into it
     * through setData.
     */
    private BuyNowPopupWindow buyNowPopup;
    /**
     * Created lazily in requestLocation; stopLocation clears this and the listener but keeps the
     * request object, so the next request reuses the request and builds a new manager and
     * listener.
     */
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private TencentLocationListener locationListener;
    /**
     * Read from the "id" extra in initView; it stays 0 when the extra is absent, and 0 is then
     * sent as the product id.
     */
    private int productId;
    /**
     * Null until the first successful load; the favourite, buy and size-price methods all return
     * early while it is null.
     */
    private ProductDetailBean productDetail;
    /**
     * Refreshed from AppUtils on every detail load and lazily in the buy paths.
     */
    private StoreBean store;
    /**
     * The navigator's tab count follows this array's length, so there is one tab.
     */
    private String[] tabTitles = new String[]{"商品详情"};
    private boolean isInitialized = true;
    private boolean isFavourite = false;
    /**
     * Never reset, so only the first successful fix in this activity's lifetime triggers a
     * nearby-store query.
     */
    private boolean isFirstLocate = true;
    private String detailUrl = "";

    /**
     * 进入选择门店
     */
    private void openSelectStore() {
        // The same constant is used as the request code checked in onActivityResult.
        ActivityUtils.startActivityForResult(getActivity(), SelectStoreActivity.class, SelectStoreActivity.SELECT_STORE_RESULT_CODE);
    }

    /**
     * Reuses any objects still set from an earlier call. The listener is also registered with
     * LocationListenerManager under this activity, and stopLocation removes it from there.
     */
    private void requestLocation() {
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(this);
        }
        if (locationRequest == null) {
            //创建请求对象
            locationRequest = TencentLocationRequest.create();
        }
        if (locationListener == null) {
            locationListener = new LocationUpdateListener();
        }

        LocationListenerManager.getInstance().addListener(getActivity(), locationListener);
        //请求位置
        int error = locationManager.requestLocationUpdates(locationRequest, locationListener);

        //根据返回值对错误进行简单的分析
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

    @Override
    public void initData() {
        // These four views carry the ids that onSingleClick switches on.
        binding.mIbBack.setOnClickListener(this);
        binding.layoutProduct.mTvFavourite.setOnClickListener(this);
        binding.rlPropery.setOnClickListener(this);
        binding.mBtnSubmit.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the request code is checked, not the result code, so any returned intent
            // carrying a "store" extra is accepted.
            if (requestCode == SelectStoreActivity.SELECT_STORE_RESULT_CODE) {
                if (data != null && data.hasExtra("store")) {
                    // A cast failure here lands in the catch below, and the detail is not
                    // reloaded.
                    StoreBean storeBean = (StoreBean) data.getSerializableExtra("store");
                    if (storeBean != null) {
                        AppUtils.setStoreBean(storeBean);
                        // onResume also runs when this activity returns from store selection, so
                        // the detail is requested again there.
                        loadProductDetail();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before the activity's own teardown; destroy comes last because
        // the view is unusable after it.
        binding.layoutDetail.webView.clearCache(true);
        binding.layoutDetail.webView.removeAllViews();
        binding.layoutDetail.webView.destroy();
        stopLocation();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If there is still no store, onResume restarts the permission and location flow through
        // loadProductDetail.
        stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up a store changed elsewhere and refreshes the favourite
        // state.
        loadProductDetail();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.mIbBack:
                onBackPressed();
                break;
            case R.id.mTvFavourite:
                // Chooses the call from the last server-confirmed state, since isFavourite only
                // changes after a successful add, remove or check.
                if (isFavourite) {
                    removeFavourite();
                } else {
                    addFavourite();
                }
                break;
            // The property row and the submit button both open the same buy popup.
            case R.id.rlPropery:
            case R.id.mBtnSubmit:
                showBuyNowPopup();
                break;
        }
    }

    /**
     * Renders the label from resources in gray, a 12 dp gap, then the given spec text in gold at a
     * larger size; callers pass either one value or a comma-joined list.
     */
    private void setPropertyText(String spec) {
        SpanUtils.with(binding.tvPropery)
                .append(getString(R.string.propery))
                .setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .appendSpace(DensityUtils.dp2px(12))
                .append(String.format("%s", spec))
                .setFontSize(15, true)
                .setForegroundColor(getResources().getColor(R.color.gold))
                .create();
    }

    @Override
    public void initView() {
        // The tabs and web view are configured before the product id is read, and no load starts
        // here; the first load runs from onResume.
        initTabs();
        initWebView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id")) {
            productId = bundle.getInt("id");
        }
        // Posting waits until layout has run so getWidth is non-zero; copying the width into the
        // height makes the banner square, e.g. 1080 px wide gives 1080 px tall.
        binding.layoutProduct.banner.post(() -> {
            ViewGroup.LayoutParams params = binding.layoutProduct.banner.getLayoutParams();
            params.height = binding.layoutProduct.banner.getWidth();
            binding.layoutProduct.banner.setLayoutParams(params);
        });
    }

    private void loadDetailUrl(int productId) {
        // Called with the product's base id from the loaded detail, not with productId.
        detailUrl = DetailUrlBuilder.build(productId);
        binding.layoutDetail.webView.loadUrl(detailUrl);
    }

    private void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.gray_888));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black_19));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setOnClickListener(view -> {
                    // No pager is attached, so a tab click drives the indicator directly: select
                    // the page and report a zero scroll offset so the line snaps under the tab.
                    binding.layoutDetail.magicIndicator.onPageSelected(index);
                    binding.layoutDetail.magicIndicator.onPageScrolled(index, 0, 0);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 29 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineWidth(DensityUtils.dp2px(29));
                indicator.setLineHeight(DensityUtils.dp2px(3));
                indicator.setRoundRadius(DensityUtils.dp2px(2));
                indicator.setColors(context.getResources().getColor(R.color.donco_green));
                return indicator;
            }
        });
        binding.layoutDetail.magicIndicator.setNavigator(commonNavigator);
    }

    private void initWebView() {
        WebSettings settings = binding.layoutDetail.webView.getSettings();
        //如果访问的页面中要与Javascript交互,则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Every load goes to the network, and onDestroy clears the cache as well.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with overview mode this fits the page's width to the screen.
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        //加载 https 和 http 混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.layoutDetail.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false leaves a null URL to the web view's default handling.
                if (url == null) {
                    return false;
                }

                try {
                    //intent或者urlscheme
                    if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                }

                //处理http和https开头的url
                view.loadUrl(url);
                // Loading into this view and returning true keeps web links inside the page
                // instead of handing them to a browser.
                return true;
            }
        });

        binding.layoutDetail.webView.loadUrl("");

    }

    /**
     * Each step checks for null before acting, so calling this again after updates have stopped
     * does nothing further to the manager. It is also called from the listener's own callback
     * after a successful fix.
     */
    private void stopLocation() {
        if (locationManager != null) {
            // Updates are removed with the current listener before both references are cleared, so
            // the next requestLocation builds new ones.
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        if (locationListener != null) {
            locationListener = null;
        }
        LocationListenerManager.getInstance().removeListener(getActivity());
    }

    private void setFavourite(boolean favourite) {
        isFavourite = favourite;
        // The view's selected state mirrors the flag so the favourite button reflects it.
        binding.layoutProduct.mTvFavourite.setSelected(favourite);
    }

    /**
     * 加载商品详情
     */
    private void loadProductDetail() {
        // The store is read fresh each time, so a store saved by onActivityResult or
        // handleStoreList is picked up.
        store = AppUtils.getCurrentStore();
        if (store == null) {
            // No store yet: the permission and location flow ends in handleStoreList, which saves
            // a store and calls this method again.
            requestLocationPermission();
        } else {
            //获取到门店，加载数据
            Map<String, Object> params = new HashMap<>();
            params.put("storeid", store.getStoreId());
            params.put("productid", productId);

            ApiClient.getInstance().getProductDetail(getActivity(), params, ProductDetailBean.class, new ResultCallback<ProductDetailBean>() {
                @Override
                public void onSuccess(ProductDetailBean result) {
                    // Binding happens only on success; on failure the screen keeps whatever was
                    // shown before.
                    bindProductDetail(result);
                }
            });

        }
    }

    private void requestLocationPermission() {
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> granted) {
                requestLocation();
            }

            @Override
            public void onDenied(List<String> denied) {
                super.onDenied(denied);
                // On denial the nearby-store query still runs, using zero for both coordinates.
                loadNearbyStores(0, 0);
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 8寸商品价格特殊处理
     */
    private void updatePriceForSize() {
        // Runs last in bindProductDetail, so when it matches it overrides both the default
        // property text and the product-level price set there.
        if (productDetail == null) {
            return;
        }

        List<SalePropertyBean> salePropertyList = productDetail.getSalePropertyList();

        if (salePropertyList == null || salePropertyList.size() <= 0) {
            return;
        }

        // Scans properties and their items in order for the first item whose value equals one of
        // three fixed labels. For example, with items 6寸 and 8寸, the 8寸 item matches; its text is
        // shown, and the price comes from the first goods entry whose item list contains it.
        for (int i = 0; i < salePropertyList.size(); i++) {
            SalePropertyBean propertyBean = salePropertyList.get(i);
            if (propertyBean == null) {
                continue;
            }

            List<ItemBean> itemList = propertyBean.getItemList();
            if (itemList == null || itemList.size() <= 0) {
                continue;
            }

            for (int j = 0; j < itemList.size(); j++) {
                ItemBean itemBean = itemList.get(j);
                if (itemBean == null) {
                    continue;
                }

                if (TextUtils.equals(itemBean.getPropertyValue(), "8寸")
                        || TextUtils.equals(itemBean.getPropertyValue(), "8英寸") || TextUtils.equals(itemBean.getPropertyValue(), "2磅")) {

                    setPropertyText(itemBean.getPropertyValue());
                    List<GoodsBean> goodsList = productDetail.getGoodsList();

                    if (goodsList == null || goodsList.size() <= 0) {
                        return;
                    }

                    for (int k = 0; k < goodsList.size(); k++) {
                        GoodsBean goodsBean = goodsList.get(k);
                        if (goodsBean == null) {
                            continue;
                        }

                        List<ItemBean> goodsTypeItemList = goodsBean.getGoodsTypeItemList();

                        // The contains check relies on ItemBean's equals to match the goods
                        // entry's item against the property item.
                        if (goodsTypeItemList != null && goodsTypeItemList.contains(itemBean)) {

                            setPriceText(String.valueOf(goodsBean.getCostPrice()), String.valueOf(goodsBean.getPrice()));
                            break;
                        }
                    }

                    // Returns after the first matching item even if no goods entry matched, so
                    // later properties are never examined.
                    return;
                }

            }

        }
    }


    /**
     * 显示购买弹框
     */
    private void showBuyNowPopup() {
        // A popup is only possible once detail and a store are both available; otherwise the click
        // does nothing.
        if (productDetail == null) {
            return;
        }

        if (store == null) {
            store = AppUtils.getCurrentStore();
        }

        if (store == null) {
            return;
        }

        if (buyNowPopup == null) {
            // The detail and store are given at creation; later changes reach the popup through
            // setData in bindProductDetail.
            buyNowPopup = new BuyNowPopupWindow(getActivity(), productDetail, BuyNowPopupWindow.MODE_STORE, store);

            buyNowPopup.setOnBuyNowListener(new BuyNowPopupWindow.OnBuyNowListener() {
                @Override
                public void onItemsChanged(List<ItemBean> items, GoodsBean goodsBean) {
                    // Joins the selected values with commas, e.g. values A and B give "A,B"; null
                    // items leave an empty spec.
                    String spec = "";
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            ItemBean item = items.get(i);
                            if (TextUtils.isEmpty(spec)) {
                                spec = item.getPropertyValue();
                            } else {
                                spec = spec + "," + item.getPropertyValue();
                            }
                        }
                    }
                    setPropertyText(spec);
                    // The price is updated only when the popup reports a matching goods entry for
                    // the selection.
                    if (goodsBean != null) {
                        setPriceText(String.valueOf(goodsBean.getCostPrice()), String.valueOf(goodsBean.getPrice()));
                    }
                }

                @Override
                public void onStoreClick() {
                    // The popup is dismissed before store selection opens; the chosen store comes
                    // back through onActivityResult.
                    buyNowPopup.dismiss();
                    openSelectStore();
                }

                @Override
                public void onBuyNowClick(GoodsBean goodsBean, int count, int buyType, String date, String time) {
                    buyNowPopup.dismiss();
                    buyNow(goodsBean, count, buyType, date, time);
                }
            });
        }

        // The check keeps an already visible popup from being shown a second time.
        if (!buyNowPopup.isShowing()) {
            buyNowPopup.showPopupWindow();
        }
    }

    /**
     * 更新价格
     */
    private void setPriceText(String costPrice, String price) {
        // The first argument is drawn as the main price, dark and larger; the second follows a 9
        // dp gap, struck through, italic, smaller and gray.
        SpanUtils.with(binding.layoutProduct.tvPrice)
                .append(String.format("¥%s", StringUtils.formatDecimalString(costPrice)))
                .setFontSize(15, true)
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(9))
                .append(String.format("¥%s", StringUtils.formatDecimalString(price)))
                .setStrikethrough()
                .setItalic()
                .setFontSize(10, true)
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
    }

    private void bindProductDetail(ProductDetailBean result) {
        // A null result keeps the previously bound detail and leaves the screen unchanged.
        if (result == null) {
            return;
        }
        productDetail = result;
        //绑定轮播图
        binding.layoutProduct.banner.setAutoPlay(true).setDelayTime(5000).setLoop(true).setBannerStyle(1).setIndicatorGravity(6).setPages(result.getImages(), (BannerViewHolder<String>) (context, position, model) -> {
            ImageView imageView = new ImageView(context);
            // 这里设置ImageView属性
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadImage(context, imageView, model);
            return imageView;
        }).start();

        binding.tvTitle.setText(result.getTitle());
        binding.layoutProduct.tvProductTitle.setText(result.getTitle());
        binding.layoutProduct.tvSubTitle.setText(result.getSubTitle());
        // Product-level price first; updatePriceForSize below may replace it with a goods entry's
        // price.
        setPriceText(result.getCostPrice(), result.getPrice());
        List<SalePropertyBean> salePropertyList = result.getSalePropertyList();

        if (salePropertyList != null && salePropertyList.size() > 0) {

            // The default property text is the first item of the first sale property.
            List<ItemBean> itemList = salePropertyList.get(0).getItemList();

            if (itemList != null && itemList.size() > 0) {
                setPropertyText(itemList.get(0).getPropertyValue());
            }


        }


        // Must come after productDetail is assigned, since checkFavourite reads the base id from
        // it.
        checkFavourite();
        loadDetailUrl(result.getProductBaseId());

        updatePriceForSize();

        if (buyNowPopup != null) {
            // Keeps an existing popup in step with the freshly loaded detail and current store.
            buyNowPopup.setData(result, store);
        }
    }

    /**
     * 购买商品
     *
     * @param goodsBean 商品
     * @param count     数量
     * @param buyType   购买类型
     * @param date      日期
     * @param time      时间
     */
    private void buyNow(GoodsBean goodsBean, int count, int buyType, String date, String time) {
        if (goodsBean == null) {
            // A null goods entry means the popup's selection did not resolve to one goods entry,
            // so no order is sent.
            showToast("请选择完整的商品");
            return;
        }

        // A status of 0 is treated as an off-shelf product and blocks the order.
        if (goodsBean.getStatus() == 0) {
            showToast("该产品已下架");
            return;
        }

        if (store == null) {
            store = AppUtils.getCurrentStore();
        }

        if (store == null) {
            return;
        }

        Map<String, Object> parmas = new HashMap<>();
        parmas.put("storeId", store.getStoreId());
        parmas.put("storeRelationId", store.getRelationId());
        parmas.put("goodsBaseId", goodsBean.getGoodsBaseId());
        parmas.put("goodsRelationId", goodsBean.getRelationId());
        parmas.put("count", count);
        parmas.put("buyType", buyType);
        // Combines the date with the start of the time range, e.g. time "10:00-11:00" gives date
        // plus " 10:00", before DateUtils formats it.
        parmas.put("takeTime", DateUtils.formatDateTime(String.format("%s %s", date, time.split("-")[0])));

        ApiClient.getInstance().createOrder(getActivity(), parmas, BuyResultBean.class, new ResultCallback<BuyResultBean>() {
            @Override
            public void onSuccess(BuyResultBean data) {
                // The buy type is passed on so the submission screen receives the same mode.
                openSubmitOrder(data, buyType);
            }
        });
    }

    private void openSubmitOrder(BuyResultBean buyResultBean, int buyType) {
        // A null result opens nothing.
        if (buyResultBean == null) {
            return;
        }
        SubmitOrderActivity.startWithResult(getActivity(), buyResultBean, buyType);
    }

    /**
     * 加载附近门店
     */
    private void loadNearbyStores(double latitude, double longitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longitude);
        // The distance value is sent to the service as written.
        params.put("distance", 5000);

        ApiClient.getInstance().getNearbyStores(getActivity(), params, true, StoreBean.class, new ResultCallback<List<StoreBean>>() {
            @Override
            public void onSuccess(List<StoreBean> result) {
                // Selection and the retry of the detail load both happen in handleStoreList.
                handleStoreList(result);
            }
        });
    }

    private void handleStoreList(List<StoreBean> storeList) {
        // With no store to show products for, the user is told and the screen is left.
        if (storeList == null || storeList.isEmpty()) {
            showToast("附近暂无门店");
            onBackPressed();
            return;
        }

        // The first store in the returned order is used, with no further choice offered.
        AppUtils.setStoreBean(storeList.get(0)); // 保存选中门店
        // A store is now saved, so this call takes the fetch branch of loadProductDetail.
        loadProductDetail();
    }

    /**
     * 添加到我的喜欢
     */
    private void addFavourite() {
        if (productDetail == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productBaseId", productDetail.getProductBaseId());

        ApiClient.getInstance().addCollect(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showToast("已添加到我的喜欢");
                // The state flips only after the server confirms, keeping isFavourite in step with
                // the server.
                setFavourite(true);
            }
        });

    }

    /**
     * 检查收藏状态
     */
    private void checkFavourite() {
        if (productDetail == null) {
            return;
        }

        // Guests skip the check and keep isFavourite false.
        if (!AppUtils.isLoggedIn(getActivity())) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productBaseId", productDetail.getProductBaseId());

        ApiClient.getInstance().checkCollect(getActivity(), params, CheckCollectBean.class, new ResultCallback<CheckCollectBean>() {
            @Override
            public void onSuccess(CheckCollectBean result) {
                if (result != null) {
                    // A null result leaves the current state as is.
                    setFavourite(result.isCollected());
                }
            }
        });
    }

    /**
     * 取消喜欢
     */
    private void removeFavourite() {
        if (productDetail == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productBaseId", productDetail.getProductBaseId());

        ApiClient.getInstance().deleteCollect(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showToast("已取消收藏");
                // Cleared only after the server confirms the removal.
                setFavourite(false);
            }
        });

    }

    public static void start(Context context, int id) {
        Bundle bundle = new Bundle();
        // The "id" key must match the one initView reads.
        bundle.putInt("id", id);
        ActivityUtils.startActivity(context, ProductDetailActivity.class, bundle);
    }

    private class LocationUpdateListener implements TencentLocationListener {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // The UI work is posted to the main thread so that the toast and the store query run
            // there.
            runOnUiThread(() -> {
                if (error == TencentLocation.ERROR_OK) {
                    // 定位成功
                    if (isFirstLocate) {
                        // The flag is cleared before the query so that later fixes cannot start a
                        // second one.
                        isFirstLocate = false;
                        loadNearbyStores(location.getLatitude(), location.getLongitude());
                    }
                    // Any successful fix ends updates and clears the listener. On failure only a
                    // toast is shown and updates keep running until the next stop.
                    stopLocation();
                } else {
                    // 定位失败
                    showToast("定位失败，失败原因：" + reason + "。请重新定位");
                }
            });

        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            // The status text is only logged; status 2 also shows a toast asking the user to
            // enable location permission.
            String statusStr = "";
            switch (status) {
                case 0:
                    statusStr = "模块关闭";
                    break;
                case 1:
                    statusStr = "模块开启";
                    break;
                case 2:
                    showToast("系统已禁止使用定位权限,请开启。");
                    statusStr = "权限被禁止";
                    break;
                case 3:
                    statusStr = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 4:
                    statusStr = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 5:
                    statusStr = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
                default:
                    break;
            }
            Logger.debug(tag + " location", "location status:" + status + ", " + desc + " " + statusStr);
        }
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.activity_product_detail;
    }

}
