/*
 * Drives a takeout ordering screen: it resolves a store, loads that store's banners, announcement
 * and product tags, and keeps a server-side cart in step with the product list, the cart sheet and
 * the checkout bar. Store resolution runs refreshStoreInfo first; with no saved store it asks for
 * location permission, locates once, loads nearby stores and picks the first open one, which leads
 * back into refreshStoreInfo. Products are fetched tag by tag in a chain of callbacks driven by
 * tagIndex, after which empty tags are dropped and the cart is queried. Each cart change goes
 * through ApiClient and then asks for the cart again. onShoppingCartEvent stores the received
 * cart, recomputes prices, badge and per-product counts, and for a payment-typed event checks the
 * cart before opening order submission.
 */
package com.dorvizo.donco.main.ui.takeout.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityTakeOutBinding;
import com.dorvizo.donco.main.dialog.WaiMaiSelectProductPopup;
import com.dorvizo.donco.main.modle.bean.my.SysConfigBean;
import com.dorvizo.donco.main.modle.bean.store.BannerInfoBean;
import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.store.detail.GoodsBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ItemBean;
import com.dorvizo.donco.main.modle.bean.store.detail.ProductDetailBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiFreightRuleBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiProductBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiTagsBean;
import com.dorvizo.donco.main.modle.event.ReselectStoreEvent;
import com.dorvizo.donco.main.modle.event.WaiMaiFreightRuleEvent;
import com.dorvizo.donco.main.modle.event.WaimaiShoppingCartEvent;
import com.dorvizo.donco.main.popup.CustomerDialogPopup;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.takeout.view.ListContainer;
import com.dorvizo.donco.main.ui.takeout.view.PopCarView;
import com.dorvizo.donco.main.ui.takeout.view.ShopCarView;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.AppManager;
import com.dorvizo.donco.utils.PopupAnimations;
import com.dorvizo.donco.utils.ClickUtils;
import com.dorvizo.donco.utils.DensityUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.NavigationUtils;
import unnamed.ResultCallback;
import unnamed.PermissionUtils;

/**
 * Description : 外卖页面
 */
public class TakeOutActivity extends BaseActivity<ActivityTakeOutBinding> {

    /**
     * Request code passed to the store picker; onActivityResult compares the returned resultCode
     * against this same value.
     */
    public static final int  REQUEST_SELECT_STORE = 10001;
    /**
     * Extras key under which a StoreBean is read from the store picker's result Intent.
     */
    public static final String STORE_KEY = "store";

    /**
     * Used by the location listener to move location callbacks onto the main thread before
     * touching views or starting requests.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Current store; null until one comes from AppUtils, from the nearby-store search or from the
     * picker. Most request helpers stop with a toast while it is null, and selectStore both saves
     * it through AppUtils and assigns it here.
     */
    private StoreBean           store;
    private TencentLocationRequest locationRequest;
    /**
     * The location manager and listener are created lazily and set back to null by
     * releaseLocation, so every startLocation call rebuilds whichever of them is missing.
     */
    private TencentLocationManager locationManager;
    TencentLocationListener locationListener;
    private CustomerDialogPopup    customerDialog;

    /**
     * Behavior of the pop-up cart sheet; onBackPressed collapses it when it is expanded.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created on first use and reused afterwards; cart request callbacks call refreshGoods on it
     * when a request fails while it is showing.
     */
    private WaiMaiSelectProductPopup productPopup;
    /**
     * Latest cart received by onShoppingCartEvent, cleared and refilled on each event; price, cost
     * and quantity totals are all summed from this list.
     */
    private ArrayList<WaiMaiCartBean> cartList = new ArrayList<>();
    /**
     * The same list instance is handed to listContainer; loading replaces its contents, attaches
     * products to its entries and removes empty entries, re-sending it to the container after each
     * change.
     */
    private ArrayList<WaiMaiTagsBean> tags;
    /**
     * Position of the tag whose products are being requested; set to 0 when a load chain starts
     * and again when it ends.
     */
    private int tagIndex = 0;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_take_out;
    }

    @Override
    public void initView() {
        // The sheet is the pop cart view; the shop cart bar gets the behavior plus the dim overlay
        // so it can open and close the sheet.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.carpopBinding.popCarView);
        binding.carBinding.shopCarView.attachBottomSheetWithCart(bottomSheetBehavior, binding.blackBinding.blackView, binding.carpopBinding.popCarView);
        locationManager = TencentLocationManager.getInstance(getActivity());
        locationRequest = TencentLocationRequest.create();

        // Starts empty so the list container holds a list before any tags arrive.
        tags = new ArrayList<>();
        binding.listContainer.setData(tags);
    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this);
        binding.storeInfoBinding.getRoot().setOnClickListener(this);

        binding.listContainer.setOnCustomClickListener(new ListContainer.CustomClickListener() {
            @Override
            public void onBannerClick(View view, int position, BannerInfoBean bean) {
                NavigationUtils.handleBannerClick(getActivity(), bean);
            }

            @Override
            public void onProductRemove(View view, int position, int parentPosition, WaiMaiProductBean itemBean) {
                // The guard is keyed on the view id and ignores a second tap on the same view in
                // quick succession.
                if (ClickUtils.isFastDoubleClick(view.getId()))
                    return;
                // This callback opens the product detail screen for the item's product; it does
                // not change the cart.
                WaimaiProductDetailActivity.start(getActivity(), store, itemBean.getProductId());
            }

            @Override
            public void onProductClick(View view, int position, int parentPosition, WaiMaiProductBean itemBean, long count) {
                // When logged out, the count passed in by the list is stepped back by one and
                // floored at zero, e.g. a tap that passed 1 leaves 0, so the displayed count drops
                // the change before the login dialog is shown.
                if (!AppUtils.isLoggedIn(getActivity())) {
                    if (itemBean != null) {
                        count = count - 1;
                        if (count < 0) {
                            count = 0;
                        }
                        itemBean.setCount(count);
                        binding.listContainer.refreshAdapters();
                    }
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    // Logged in: a goodsBaseId not in the locally cached cart is added with
                    // quantity 1; otherwise a count of 0 goes to the removal endpoint and any
                    // other count sets the quantity.
                    if (!isInCart(itemBean.getGoodeBaseId())) {
                        addToCart(null, itemBean.getGoodeBaseId());
                    } else {
                        if (count == 0) {
                            updateCartItemQuantity(itemBean.getGoodeBaseId(), (int) count);
                        } else {
                            updateCartQuantity(itemBean.getGoodeBaseId(), (int) count);
                        }
                    }
                }

            }

            @Override
            public void onProductAdd(View view, int position, int parentPosition, WaiMaiProductBean itemBean) {
                if (ClickUtils.isFastDoubleClick(view.getId()))
                    return;
                // Loads the product detail and then shows the SKU popup for it.
                openProductDetail(itemBean);
            }
        });
        // Callbacks from the cart sheet; each action ends, through its request helper, in the cart
        // being queried again.
        binding.carpopBinding.popCarView.setOnCustomClickListener(new PopCarView.CartActionListener() {
            @Override
            public void onClearCarClick(View view) {
                if (ClickUtils.isFastDoubleClick(view.getId()))
                    return;
                emptyCart();
            }

            @Override
            public void onClearDisabledClick(View view) {
                if (ClickUtils.isFastDoubleClick(view.getId()))
                    return;
                // deleteCart calls a separate endpoint from emptyCart; both re-query the cart once
                // the request finishes.
                deleteCart();
            }

            @Override
            public void onCartItemAction(View view, int position, int count, WaiMaiCartBean bean) {
                // Same rule as the product list: a positive count sets the quantity, zero or less
                // goes to the removal endpoint.
                if (bean != null) {
                    if (count > 0) {
                        updateCartQuantity(bean.getGoodsBaseId(), count);
                    } else {
                        updateCartItemQuantity(bean.getGoodsBaseId(), count);
                    }
                }
            }
        });

        binding.carBinding.shopCarView.setOnCustomClickListener(new ShopCarView.ShopCarActionListener() {
            @Override
            public void onCustomerServiceClick(View view) {
                if (ClickUtils.isFastDoubleClick(view.getId()))
                    return;
                resetCart();
            }

            @Override
            public void onCheckoutClick(View view) {
                if (ClickUtils.isFastDoubleClick(view.getId()))
                    return;
                // Requests the cart with the payment type; onShoppingCartEvent then checks that
                // cart and may open order submission.
                refreshStoreCart();
            }
        });
    }


    private void showBanners(List<BannerInfoBean> banners) {
        binding.listContainer.setBannerData(banners);
    }

    /**
     * Sends storeId, goodsBaseId and the given quantity to the removal endpoint. An error
     * refreshes the open popup's goods so its count matches the server again, and onFinish
     * re-queries the cart on success and on failure.
     */
    private void updateCartItemQuantity(int goodsBaseId, int quantity) {
        if (null == store) {
            showToast("门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", store.getStoreId());
        params.put("goodsBaseId", goodsBaseId);
        params.put("quantity", quantity);
        ApiClient.getInstance().removeWaiMaiCartGoods(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                if (productPopup != null && productPopup.isShowing()) {
                    productPopup.refreshGoods();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                queryStoreCart();
            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    /**
     * With no store, falls back to the store saved in AppUtils; if that is also null the location
     * path starts instead, and this method runs again once selectStore receives a store.
     */
    private void refreshStoreInfo() {
        if (store == null) {
            store = AppUtils.getCurrentStore();
        }
        if (store == null) {
            requestLocationPermission();
        } else {
            // Store name and distance on one styled line, the distance formatted by StringUtils
            // with km appended and separated from the name by a 12dp space.
            SpanUtils.with(binding.storeInfoBinding.storeNameText)
                    .append(store.getStoreName()).setForegroundColor(getResources().getColor(R.color.black_222)).setFontSize(13,true)
                    .appendSpace(DensityUtils.dp2px(12.0F))
                    .append(String.format("%skm", StringUtils.formatDecimal(store.getDistance()))).setForegroundColor(getResources().getColor(R.color.black_444)).setFontSize(12,true)
                    .create();
            // Takeout counts as unavailable when the closed flag is 1 or when both self-pickup and
            // delivery are 0; the banners, notice and tags still load after the dialog is shown.
            if (store.getIsWaimaiClose() == 1 ||(store.getIsWaimaiSelfTake() == 0 && store.getIsWaimaiOpenSend()==0)) {
                showStoreClosedDialog();
            }
            loadBanners();
            loadNotice();
            loadDeliveryTags();
        }
    }

    /**
     * Selects the first store, in response order, that is not closed and offers self-pickup or
     * delivery; if none qualifies nothing changes and store stays null.
     */
    private void pickOpenStore(List<StoreBean> datas) {
        if (datas == null || datas.isEmpty())
            return;
        for (StoreBean storeBean : datas) {
            if (storeBean.getIsWaimaiClose() == 0 && (storeBean.getIsWaimaiSelfTake() == 1 || storeBean.getIsWaimaiOpenSend() == 1)) {
                selectStore(storeBean);
                return;
            }
        }
    }

    /**
     * from is 0 when opened from the store bar or the closed-store dialog and 1 when triggered by
     * ReselectStoreEvent, which also passes a location.
     */
    private void openStoreSelect(@SelectTakeOutStoreActivity.EmptyMarker int from, CurrentLocationBean currentLocation) {
        Bundle extras = new Bundle();
        extras.putInt(SelectTakeOutStoreActivity.FROM_KEY, from);
        if (currentLocation != null) {
            extras.putSerializable(SelectTakeOutStoreActivity.LOCATION_KEY, currentLocation);
        }
        ActivityUtils.startActivityForResult(getActivity(), SelectTakeOutStoreActivity.class, REQUEST_SELECT_STORE, extras);
    }

    /**
     * Checks the cart cached by AppUtils rather than cartList, matching on goodsBaseId, so one SKU
     * being in the cart does not count for another SKU of the same product.
     */
    private boolean isInCart(int goodsBaseId) {
        List<WaiMaiCartBean> localCart = AppUtils.getWaiMaiCart(getActivity());
        if (localCart != null) {
            for (WaiMaiCartBean b : localCart) {
                if (b.getGoodsBaseId() == goodsBaseId) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showProductPopup(ProductDetailBean productDetailBean) {
        if (productPopup == null) {
            productPopup = WaiMaiSelectProductPopup.newInstance(getActivity()).setOnSelectListener(new WaiMaiSelectProductPopup.SelectListener() {
                @Override
                public void onAddDelClick(View anchorView, GoodsBean selectedSku, int count) {
                    // A null SKU means nothing is selected, so no request is sent.
                    if (selectedSku == null) {
                        showToast("请选择一个商品");
                        return;
                    }

                    // Logged out: refreshGoods resets the popup before the login dialog appears.
                    if (!AppUtils.isLoggedIn(getActivity())) {
                        productPopup.refreshGoods();
                        AppUtils.showLoginDialog(getActivity());
                        return;
                    }
                    if (!isInCart(selectedSku.getGoodsBaseId())) {
                        // Passing the anchor lets addToCart play the fly-to-cart animation from
                        // the popup's button.
                        addToCart(anchorView, selectedSku.getGoodsBaseId());
                    } else {
                        if (count == 0) {
                            updateCartItemQuantity(selectedSku.getGoodsBaseId(), count);
                        } else {
                            updateCartQuantity(selectedSku.getGoodsBaseId(), count);
                        }
                    }
                }

                @Override
                public void onSelectionComplete(List<ItemBean> selectedItems, GoodsBean selectedSku) {
                }
            });
        }
        if (productDetailBean != null) {
            productPopup.setProductDetail(productDetailBean);
            productPopup.showPopupWindow();
        }
    }

    /**
     * Empties the current store's cart on the server and re-queries it in onFinish, on success and
     * on failure.
     */
    private void emptyCart() {
        if (null == store) {
            showToast("门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", store.getStoreId());
        ApiClient.getInstance().emptyWaiMaiCart(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onFinish() {
                super.onFinish();
                queryStoreCart();
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    private void deleteCart() {
        if (null == store) {
            showToast("门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", store.getStoreId());
        ApiClient.getInstance().deleteWaiMaiCart(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onFinish() {
                super.onFinish();
                queryStoreCart();
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    /**
     * Loads up to 100 stores from the first page around the given point with no name filter; (0,
     * 0) is passed when location is denied or fails. The result goes to pickOpenStore.
     */
    private void loadNearbyStores(double lat, double lng) {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("pageIndex", 1);
        params.put("pageSize", 100);
        params.put("storeName", "");
        ApiClient.getInstance().getStoreList(getActivity(), params, true, StoreBean.class, new ResultCallback<List<StoreBean>>() {
            @Override
            public void onSuccess(List<StoreBean> data) {
                pickOpenStore(data);
            }
        });
    }

    /**
     * Same flow as updateCartItemQuantity, but sent to the update endpoint for a positive
     * quantity.
     */
    private void updateCartQuantity(int goodsBaseId, int quantity) {
        if (null == store) {
            showToast("门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", store.getStoreId());
        params.put("goodsBaseId", goodsBaseId);
        params.put("quantity", quantity);
        ApiClient.getInstance().updateWaiMaiCart(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                if (productPopup != null && productPopup.isShowing()) {
                    productPopup.refreshGoods();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                queryStoreCart();
            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    /**
     * Always adds a quantity of 1. Unlike the other cart calls, the cart is re-queried only on
     * success; on error only the popup is refreshed.
     */
    private void addToCart(View anchorView, int goodsBaseId) {
        if (null == store) {
            showToast("门店信息已失效，请重新选择");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", store.getStoreId());
        params.put("goodsBaseId", goodsBaseId);
        params.put("quantity", 1);
        ApiClient.getInstance().addWaiMaiCart(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                if (productPopup != null && productPopup.isShowing()) {
                    productPopup.refreshGoods();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (anchorView != null) {
                    // Animates from the anchor to the cart icon; a null anchor, as from list taps,
                    // skips the animation.
                    PopupAnimations.playAddToCartAnimation(anchorView, binding.carBinding.shopCarView.cartIcon, getActivity(), binding.coordinatorLayout);
                }
                queryStoreCart();
            }
        });

    }

    /**
     * Loads the detail for the current store and the item's product id, then shows the SKU popup
     * with the result.
     */
    private void openProductDetail(WaiMaiProductBean itemBean) {
        if (null == store) {
            showToast("门店信息已失效，请重新选择");
            return;
        }
        if (itemBean == null) {
            showToast("暂无商品信息");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("storeid", store.getStoreId());
        params.put("productid", itemBean.getProductId());
        ApiClient.getInstance().getProductDetail(getActivity(), params, ProductDetailBean.class, new ResultCallback<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean result) {
                showProductPopup(result);

            }
        });

    }


    private void loadDeliveryTags() {
        ApiClient.getInstance().getWaiMaiTags(getActivity(), true, WaiMaiTagsBean.class, new ResultCallback<List<WaiMaiTagsBean>>() {
            @Override
            public void onSuccess(List<WaiMaiTagsBean> data) {
                showTags(data);
            }
        });
    }

    /**
     * Replaces the tag list contents in place, pushes the list to the container, then starts the
     * product chain from index 0. A null or empty response keeps the old tags and starts no chain.
     */
    private void showTags(List<WaiMaiTagsBean> data) {
        if (data == null || data.isEmpty())
            return;
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.clear();
        tags.addAll(data);
        binding.listContainer.setData(tags);
        loadNextTag(true);
    }

    /**
     * Requests one tag at a time; each response reaches onProductsLoaded, which advances tagIndex
     * and calls back here, so only one product request is outstanding. With three tags the
     * requests run for index 0, 1 and 2, and only the third carries last = true.
     */
    private void loadNextTag(boolean first) {
        if (first) {
            tagIndex = 0;
        }
        // With no store or no tag left, the chain ends at once as if the last tag had returned.
        if (null == store) {
            showToast("门店信息已失效，请重新选择");
            onProductsLoaded(null, true);
            return;
        }
        if (tags == null || tags.isEmpty() || tagIndex >= tags.size()) {
            onProductsLoaded(null, true);
            return;
        }

        // The last flag is decided before the request, so the callback does not need to read
        // tagIndex again.
        final boolean last = tagIndex == tags.size() - 1;

        Map<String, Object> params = new HashMap<>();
        params.put("tagid", tags.get(tagIndex).getTagBaseId());
        params.put("storeId", store.getStoreId());
        // Page 1 with a page size of 9999 fetches a whole tag in one request.
        params.put("pageindex", 1);
        params.put("pagesize", 9999);
        ApiClient.getInstance().getWaiMaiProducts(getActivity(), params, WaiMaiProductBean.class, new ResultCallback<List<WaiMaiProductBean>>() {
            // A failed tag still moves the chain on, so later tags keep loading; the failed tag
            // ends with no products and is removed at the end.
            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                onProductsLoaded(null, last);
            }

            @Override
            public void onSuccess(List<WaiMaiProductBean> data) {
                onProductsLoaded(data, last);
            }
        });
    }

    /**
     * Non-empty results are copied and attached to their tag. On the last step it resets tagIndex,
     * drops empty tags and queries the cart so counts can be synced; otherwise it moves to the
     * next tag.
     */
    private void onProductsLoaded(List<WaiMaiProductBean> products, boolean last) {
        if (products != null && !products.isEmpty()) {
            attachProductsToTag(new ArrayList<WaiMaiProductBean>(products));
        }

        if (last) {
            tagIndex = 0;
            removeEmptyTags();
            queryStoreCart();
        } else {
            tagIndex++;
            loadNextTag(false);
        }
    }

    /**
     * Removes null tags and tags without products, e.g. tags whose request failed or returned
     * nothing, then re-sends the list.
     */
    private void removeEmptyTags() {
        if (tags == null || tags.isEmpty())
            return;
        Iterator<WaiMaiTagsBean> iterator = tags.iterator();
        while (iterator.hasNext()) {
            WaiMaiTagsBean t = iterator.next();
            if (t == null || t.getProductList() == null || t.getProductList().isEmpty()) {
                iterator.remove();
            }
        }
        binding.listContainer.setData(tags);
    }

    /**
     * The tag is found by the first product's tagId, so each response is treated as one tag's
     * products; if no tag has that id the products are dropped.
     */
    private void attachProductsToTag(List<WaiMaiProductBean> products) {
        if (tags == null || tags.isEmpty() || products == null || products.isEmpty())
            return;
        int tagId = products.get(0).getTagId();
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getTagBaseId() == tagId) {
                tags.get(i).setProductList(products);
                binding.listContainer.setData(tags);
                return;
            }
        }
    }

    /**
     * For each listed product, count is the sum of goodsQuantity over cart lines whose
     * productBaseId equals its productId, so SKUs of one product add up, e.g. lines of 2 and 1
     * give 3. Products absent from the cart are reset to 0.
     */
    private void syncCartCount(ArrayList<WaiMaiCartBean> cartList) {
        if (cartList == null || tags == null)
            return;
        for (WaiMaiTagsBean tag : tags) {
            List<WaiMaiProductBean> products = tag.getProductList();
            if (products == null)
                continue;
            for (WaiMaiProductBean product : products) {
                long count = 0;
                for (WaiMaiCartBean cart : cartList) {
                    if (product.getProductId() == cart.getProductBaseId()) {
                        count += cart.getGoodsQuantity();
                    }
                }
                product.setCount(count);
            }
        }
        binding.listContainer.refreshAdapters();
    }


    /**
     * The dialog is built once and reused, with its message rewritten for the current store name
     * each time. Yes opens the store picker with from 0; No only dismisses.
     */
    private void showStoreClosedDialog() {
        if (customerDialog == null) {
            customerDialog = new CustomerDialogBuilder(getActivity())
                    .setContentRes(R.string.tips)
                    .setContent("当前门店暂未开通外卖，是否重新选择门店？")
                    .setPositiveButtonRes(R.string.yes, (popup, v, which) -> {
                        openStoreSelect(0, null);
                    })
                    .setNegativeButtonRes(R.string.no, (popup, v, which) -> {
                        popup.dismiss();
                    }).build();
        }
        if (store != null) {
            customerDialog.setMessage(String.format("当前门店“%s”暂未开通外卖，是否重新选择门店？", store.getStoreName()));
        }
        customerDialog.showPopupWindow();
    }

    /**
     * Uses a fixed default text when bean is null, which loadNotice passes on error.
     */
    private void showNotice(SysConfigBean bean) {
        binding.noticeView.setText(
                String.format("公告: %s", bean != null ? bean.getConfigValue() : "悦享外卖商城正式上线啦~"));
    }

    /**
     * Registers the listener with both LocationListenerManager and the location manager; the
     * return code of requestLocationUpdates is only logged, 0 meaning registration succeeded.
     */
    private void startLocation() {
        if (locationManager == null)
            locationManager = TencentLocationManager.getInstance(getActivity());
        if (locationRequest == null)
            locationRequest = TencentLocationRequest.create();
        if (locationListener == null)
            locationListener = new TakeOutLocationListener();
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
     * Unregisters the listener and nulls both the manager and the listener, so location stops
     * after one result; onDestroy also calls this.
     */
    private void releaseLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        if (locationListener != null) {
            locationListener = null;
        }
        LocationListenerManager.getInstance().removeListener(getActivity());
    }

    private void loadBanners() {
        // Banners for a fixed position code go straight to the list header.
        ApiClient.getInstance().getBanners(getActivity(), "Y8ZtPI", BannerInfoBean.class, new ResultCallback<List<BannerInfoBean>>() {
            @Override
            public void onSuccess(List<BannerInfoBean> data) {
                showBanners(data);
            }
        });
    }

    private void loadNotice() {
        // Reads the announcement from the system config; an error shows the default notice.
        ApiClient.getInstance().getSysConfig(getActivity(), "WaimaiBroadcast", false, SysConfigBean.class, new ResultCallback<SysConfigBean>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                showNotice(null);
            }

            @Override
            public void onSuccess(SysConfigBean data) {
                showNotice(data);
            }
        });
    }

    /**
     * Null is ignored; otherwise the store is saved through AppUtils, kept in the field and the
     * page reloaded for it.
     */
    private void selectStore(@Nullable StoreBean storeBean) {
        if (storeBean == null) {
            return;
        }
        AppUtils.setStoreBean(storeBean);
        store = storeBean;
        refreshStoreInfo();
    }

    private class TakeOutLocationListener implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            // Handled on the main thread: a fix searches stores at that point, a failure shows the
            // reason and searches at (0, 0). Location is released either way, so only the first
            // callback is acted on.
            mainHandler.post(() -> {
                if (TencentLocation.ERROR_OK == error) {
                    loadNearbyStores(location.getLatitude(), location.getLongitude());
                } else {
                    showToast("定位失败，失败原因：" + reason + "。请重新定位");
                    loadNearbyStores(0, 0);
                }
                releaseLocation();
            });
        }

        /**
         * Status codes map to log text only, except 2, which also shows a toast asking for the
         * permission to be enabled.
         */
        @Override
        public void onStatusUpdate(String name, int status, String desc) {

            String st = "";
            switch (status) {
                case 0:
                    st = "模块关闭";
                    break;
                case 1:
                    st = "模块开启";
                    break;
                case 2:
                    showToast("系统已禁止使用定位权限,请开启。");
                    st = "权限被禁止";
                    break;
                case 3:
                    st = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                    break;
                case 4:
                    st = "GPS可用，代表GPS开关打开，且搜星定位成功";
                    break;
                case 5:
                    st = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                    break;
            }
            Logger.debug(tag + " location", "location status:" + status + ", " + desc + " " + st);

        }
    }

    /**
     * Coarse and fine location are requested together; when granted, location starts, and when
     * denied, the store search falls back to (0, 0).
     */
    private void requestLocationPermission() {
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedPermissions) {
                super.onDenied(deniedPermissions);
                loadNearbyStores(0, 0);
            }

            @Override
            public void onGranted(List<String> grantedPermissions) {
                startLocation();

            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);


    }

    /**
     * The picked store is read from STORE_KEY and passed to selectStore; any exception while
     * reading it is printed and ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_SELECT_STORE && data != null) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey(STORE_KEY)) {
                    selectStore((StoreBean) bundle.getSerializable(STORE_KEY));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getRegisterMode() {
        return 1;
    }

    /**
     * Back first collapses an expanded cart sheet; only when the sheet is not expanded does the
     * activity handle back.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            onBackPressed();
        } else if (id == R.id.layout_store_info) {
            openStoreSelect(0, null);
        }
    }

    /**
     * Starts store resolution once the activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshStoreInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseLocation();
    }

    /**
     * Re-queries the cart and freight rule each time the screen returns, e.g. after the detail
     * screen has changed the cart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryStoreCart();
        AppUtils.refreshFreightRule(getActivity());
    }

    /**
     * 重新选择门店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReselectStoreEvent(ReselectStoreEvent event) {
        if (event == null) {
            return;
        }
        openStoreSelect(1, event.getCurrentLocationBean());
    }

    /**
     * Every cart event refreshes the sheet, the totals and the list counts; only TYPE_PAYMENT goes
     * on toward checkout, and only while this activity is on top, so a payment event arriving
     * while another screen is showing opens nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingCartEvent(WaimaiShoppingCartEvent event) {
        cartList.clear();
        cartList.addAll(event.getList());
        binding.carpopBinding.popCarView.setData(cartList);
        refreshFreightTips();
        syncCartCount(event.getList());
        Logger.debug(tag, "onShoppingCartEvent:" + event.getType());

        //判断是否可以下单，可以下单跳转外卖订单提交页面
        if (event.getType() == WaimaiShoppingCartEvent.TYPE_PAYMENT) {
            if (!AppManager.getInstance().isTopActivity(getActivity())) {
                return;
            }
            if (store == null) {
                showToast("门店信息已失效，请重新选择");
                return;
            }
            if (checkOrderable()) {
                SubmitWaimaiOrderActivity.launchFromCart(getActivity(), store, cartList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreightRuleEvent(WaiMaiFreightRuleEvent event) {
        refreshFreightTips();
    }

    /**
     * Each price goes through Double.toString into BigDecimal, so 0.1 times 3 sums to exactly 0.3
     * rather than the double result 0.30000000000000004. Dividing by 1 at scale 2 with HALF_UP
     * rounds the total, e.g. 2.675 becomes 2.68.
     */
    private double getCartPrice() {
        BigDecimal sum = new BigDecimal("0");
        for (int i = 0; i < cartList.size(); i++) {
            WaiMaiCartBean cartBean = cartList.get(i);
            if (cartBean != null) {
                BigDecimal b1 = new BigDecimal(Double.toString(cartBean.getPrice()));
                BigDecimal b2 = new BigDecimal(Integer.toString(cartBean.getGoodsQuantity()));
                sum = sum.add(b1.multiply(b2));
            }
        }
        return sum.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Same summation and rounding as getCartPrice, applied to costPrice.
     */
    private double getCostPrice() {
        BigDecimal sum = new BigDecimal("0");
        for (int i = 0; i < cartList.size(); i++) {
            WaiMaiCartBean cartBean = cartList.get(i);
            if (cartBean != null) {
                BigDecimal b1 = new BigDecimal(Double.toString(cartBean.getCostPrice()));
                BigDecimal b2 = new BigDecimal(Integer.toString(cartBean.getGoodsQuantity()));
                sum = sum.add(b1.multiply(b2));
            }
        }
        return sum.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Total units across non-null cart lines, shown as the badge count.
     */
    private int getCartQuantity() {
        int quantity = 0;
        for (int i = 0; i < cartList.size(); i++) {
            WaiMaiCartBean cartBean = cartList.get(i);
            if (cartBean != null) {
                quantity = quantity + cartBean.getGoodsQuantity();
            }
        }
        return quantity;
    }

    /**
     * Both cart refresh helpers ask AppUtils for the store's cart and differ only in the event
     * type; payment is the type onShoppingCartEvent checks before checkout.
     */
    private void refreshStoreCart() {
        if (store == null) {
            return;
        }
        AppUtils.refreshWaiMaiCart(getActivity(), store.getStoreId(), WaimaiShoppingCartEvent.TYPE_PAYMENT);
    }

    private void queryStoreCart() {
        if (store == null) {
            return;
        }
        AppUtils.refreshWaiMaiCart(getActivity(), store.getStoreId(), WaimaiShoppingCartEvent.TYPE_UPDATE);
    }

    /**
     * Freight is computed from the rounded cart price; the tips text is replaced only when a
     * freight rule is cached.
     */
    private void refreshFreightTips() {
        double freight = AppUtils.calculateFreight(getActivity(), getCartPrice());
        binding.carBinding.shopCarView.updatePrice(getCostPrice(), getCartPrice(), freight);
        int cartQuantity = getCartQuantity();
        binding.carBinding.shopCarView.setBadgeCount(cartQuantity);
        WaiMaiFreightRuleBean bean = AppUtils.getWaiMaiFreightRule(getActivity());
        if (bean != null) {
            binding.carBinding.shopCarView.setTipsText(bean.getFreightTips());
        }
    }

    /**
     * Uses the same availability rule as refreshStoreInfo. Every cart line must have status 1 and
     * a quantity within stock, e.g. quantity 3 with stock 2 blocks ordering; the first failing
     * line ends the check.
     */
    private boolean checkOrderable() {
        if (store == null || store.getIsWaimaiClose() == 1 || (store.getIsWaimaiSelfTake() == 0 && store.getIsWaimaiOpenSend()==0)) {
            showToast("该门店暂不支持外卖服务");
            return false;
        }
        if (cartList == null || cartList.isEmpty()) {
            showToast("购物车为空,请添加商品");
            return false;
        }
        for (int i = 0; i < cartList.size(); i++) {
            WaiMaiCartBean bean = cartList.get(i);
            if (bean.getStatus() == 1 && bean.getGoodsQuantity() <= bean.getStockQuantity()) {

            } else {
                showToast("部分产品已失效，请清除不可购买商品");
                return false;
            }
        }
        return true;
    }




    private void resetCart(){

    }
}
