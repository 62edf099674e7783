/*
 * Shows the coupons that can be used for a given store and goods list, lets the user pick one, and
 * posts the pick on EventBus before closing. launch packs the arguments into a Bundle, initView
 * unpacks them, and every onResume starts a refresh. The refresh then runs through loadData and
 * dispatchRequest, where the source value picks the request. Both request paths share
 * couponCallback, which replaces the whole list and then calls finishLoading. Load-more is turned
 * off, so each refresh shows a single response.
 */
package com.dorvizo.donco.main.ui.store.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySelectMyCouponBinding;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;
import com.dorvizo.donco.main.modle.bean.order.OrderGoodsBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.takeout.QGSSubmitGoodsBean;
import com.dorvizo.donco.main.modle.event.CouponMessageEvent;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.store.adapter.MyCouponAdapter;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiClient;
import unnamed.ResultCallback;

public class SelectMyCouponActivity extends BaseActivity<ActivitySelectMyCouponBinding> {

    /**
     * Coupon from the "data" extra; the adapter marks it as selected when the screen opens.
     */
    private CouponBean selectedCoupon;

    @interface FromSource {
    }

    /**
     * Source values that dispatchRequest switches on to pick the request.
     */
    public static final int FROM_SHOP = 1;
    public static final int FROM_TAKEOUT = 2;
    public static final int FROM_ORDER = 3;
    private static final int PAGE_SIZE = 20;
    private long pageIndex = 1;
    private boolean isRefreshing = true;
    private boolean isLoading;
    private MyCouponAdapter couponAdapter;
    private View emptyView;
    private StoreBean store;

    private ArrayList<OrderGoodsBean> goodsList;
    /**
     * Defaults to 1, and only the FROM_ORDER request sends it.
     */
    private int orderType = 1;
    /**
     * Built in initData and shared by both request methods, so initData must run before any
     * refresh sends a request.
     */
    private ResultCallback<List<CouponBean>> couponCallback;

    private String takeTime = "";
    @FromSource
    private int sourceFrom = FROM_SHOP;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_my_coupon;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10.0F), LinearLayoutManager.VERTICAL));
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_coupon, binding.recyclerView, false);
        TextView textView = emptyView.findViewById(R.id.tv_no_msg);
        textView.setText("暂无可用优惠券");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("store")) {
                store = (StoreBean) bundle.getSerializable("store");
            }
            if (bundle.containsKey("ordertype")) {
                orderType = bundle.getInt("ordertype");
            }
            if (bundle.containsKey("from")) {
                sourceFrom = bundle.getInt("from");
            }
            if (bundle.containsKey("taketime")) {
                takeTime = bundle.getString("taketime");
            }
            if (bundle.containsKey("goodslist")) {
                // launch stores an ArrayList under this key, which is the type this cast expects.
                goodsList = (ArrayList<OrderGoodsBean>) bundle.getSerializable("goodslist");
            }
            if (bundle.containsKey("data")) {
                selectedCoupon = (CouponBean) bundle.getSerializable("data");
            }
        }

        couponAdapter = new MyCouponAdapter();
        couponAdapter.bindToRecyclerView(binding.recyclerView);
        couponAdapter.setEmptyView(emptyView);
        // Preselects the coupon passed in, so it counts as the choice even if the user never taps
        // a row.
        couponAdapter.setSelectedCoupon(selectedCoupon);
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_f8;
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        binding.btnComplete.setOnClickListener(this);
        // Only refresh can trigger a request, and each one replaces the list.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!isLoading) {
                isRefreshing = true;
                loadData();
            }
        });
        // A tap only moves the adapter's selection; nothing is returned until the complete button
        // is pressed.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponBean item = couponAdapter.getItem(position);
            couponAdapter.setSelectedCoupon(item);
        });
        couponCallback = new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                setCouponList(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoading();
            }
        };
    }

    private void finishLoading() {
        isLoading = false;
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * 转换为外卖提交商品格式
     */
    private List<QGSSubmitGoodsBean> convertGoodsList() {
        List<QGSSubmitGoodsBean> tryGoodsList = new ArrayList<>();
        for (OrderGoodsBean bean : goodsList) {
            QGSSubmitGoodsBean goodsBean = new QGSSubmitGoodsBean();
            goodsBean.setGoodsBaseId(bean.getGoodsBaseId());
            goodsBean.setGoodsQuantity(bean.getGoodsQuantity());
            goodsBean.setGoodsRelationId(bean.getGoodsRelationId());
            goodsBean.setPrice(bean.getGoodsPrice());
            tryGoodsList.add(goodsBean);
        }
        return tryGoodsList;
    }

    public void resetToFirstPage() {
        pageIndex = 1;
        isRefreshing = true;
        dispatchRequest();
    }

    /**
     * Its only caller, the refresh listener, sets isRefreshing to true, so this always goes
     * through resetToFirstPage.
     */
    private void loadData() {
        this.isLoading = true;
        if (this.isRefreshing) {
            this.resetToFirstPage();
        } else {
            this.dispatchRequest();
        }
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        binding.refreshLayout.autoRefresh();
    }

    private void requestCoupons() {
        // Without a store or goods there is nothing to ask for. finishLoading still clears
        // isLoading and stops the spinner, and the current list stays as it is.
        if (store == null || goodsList == null || goodsList.size() == 0) {
            finishLoading();
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeId", store.getStoreId());
        // The shop path sends the order items as passed in, while the order path sends converted
        // items plus orderType.
        paramMap.put("goodsList", goodsList);

        ApiClient.getInstance().getUsableCoupons(getActivity(), paramMap, CouponBean.class, couponCallback);
    }

    private void requestNone() {

    }

    /**
     * Picks the request by launch source; a value other than the three constants sends nothing.
     */
    private void dispatchRequest() {
        switch (sourceFrom) {
            case FROM_ORDER:
                requestQgsCoupons();
                break;
            case FROM_TAKEOUT:
                requestNone();
                break;
            case FROM_SHOP:
                requestCoupons();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 自动刷新
        autoRefresh();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: {
                onBackPressed();
                break;
            }
            case R.id.btn_complete: {
                // Returns whichever coupon the adapter holds as selected, which may be the one
                // passed in at launch.
                returnCoupon(couponAdapter.getSelectedCoupon());
                break;
            }

        }
    }

    private void requestQgsCoupons() {
        if (store == null || goodsList == null || goodsList.size() == 0) {
            finishLoading();
            return;
        }
        /**
         * 获取优惠券列表
         */
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeId", store.getStoreId());
        paramMap.put("goodsList", convertGoodsList());
        paramMap.put("orderType", orderType);

        ApiClient.getInstance().getUsableCoupons(getActivity(), paramMap, CouponBean.class, couponCallback);
    }

    /**
     * ordertype and from are always written. The store, take time, goods and coupon are only
     * written when present, so initView keeps its defaults for any that are missing.
     */
    public static void launch(Context context, StoreBean store, int orderType, String takeTime, ArrayList<OrderGoodsBean> goodsList, CouponBean coupon, @FromSource int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("ordertype", orderType);
        bundle.putInt("from", from);
        if (store != null) {
            bundle.putSerializable("store", store);
        }
        if (!TextUtils.isEmpty(takeTime)) {
            bundle.putString("taketime", takeTime);
        }
        if (goodsList != null) {
            bundle.putSerializable("goodslist", goodsList);
        }
        if (coupon != null) {
            bundle.putSerializable("data", coupon);
        }
        ActivityUtils.startActivity(context, SelectMyCouponActivity.class, bundle);
    }

    private void returnCoupon(CouponBean coupon) {
        // Subscribers to CouponMessageEvent receive the choice before the activity closes.
        EventBus.getDefault().post(new CouponMessageEvent(coupon));
        onBackPressed();
    }

    private void setCouponList(List<CouponBean> bean) {
        // Replaces the whole list with the response.
        couponAdapter.setNewData(bean);
    }
}
