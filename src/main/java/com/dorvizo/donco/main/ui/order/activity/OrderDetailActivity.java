/*
 * Shows one order's details on a screen, fetched by its order code and redrawn on each resume and
 * each pull-to-refresh. loadOrderDetail sends the code to the API client, and the callback hands
 * the result to bindOrderDetail. bindOrderDetail switches layouts on the order type and status,
 * fills the goods list, and decides which action button to show. The loaded order is kept in
 * orderDetail, and the click handlers (copy, call, pay, cancel) read it; each does nothing until a
 * load has succeeded. Cancelling goes through a cached confirm dialog, then a cancel request, then
 * a reload.
 */
package com.dorvizo.donco.main.ui.order.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityOrderDetailBinding;
import com.dorvizo.donco.main.modle.bean.order.OrderGoodsBean;
import com.dorvizo.donco.main.modle.bean.store.OrderDetailBean;
import com.dorvizo.donco.main.modle.bean.takeout.DiscountCouponBean;
import com.dorvizo.donco.main.popup.CustomerDialogPopup;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.store.activity.SubmitOrderActivity;
import com.dorvizo.donco.main.ui.store.adapter.SubmitOrderGoodsAdapter;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.ClipboardUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.widget.stepview.StepBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BarcodeUtils;
import unnamed.ResultCallback;
import unnamed.PermissionUtils;
import unnamed.OrderStatusConfig;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Progress steps for the delivery tracker, built once from OrderStatusConfig. The same bean
     * objects are re-checked in place by updateStepStatus.
     */
    private List<StepBean> stepBeans;
    /**
     * Starts as an empty string, so loadOrderDetail returns at once unless initView found an
     * "orderCode" extra.
     */
    private String orderCode = "";
    /**
     * Last order bound by bindOrderDetail; stays null until the first successful load, and every
     * click action returns early while it is null.
     */
    private OrderDetailBean orderDetail;
    /**
     * Created lazily on the first bind and reused on later refreshes; the two price sums read
     * their items back from it.
     */
    private SubmitOrderGoodsAdapter goodsAdapter;
    private List<OrderGoodsBean> goodsList;
    /**
     * Built on first use and reused, so repeated taps on cancel show the same popup.
     */
    private CustomerDialogPopup cancelDialog;

    /**
     * Entry point for other screens: packs the code into the "orderCode" extra that initView reads
     * back. An empty or null code returns without starting anything.
     */
    public static void start(Context context, String orderCode) {
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        ActivityUtils.startActivity(context, OrderDetailActivity.class, bundle);
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.backButton.setOnClickListener(this);
        binding.storeLayout.storePhoneIcon.setOnClickListener(this);
        binding.storeLayout.storeLocationIcon.setOnClickListener(this);
        binding.orderInfoLayout.copyOrderNumButton.setOnClickListener(this);
        binding.optionsLayout.cancelOrderButton.setOnClickListener(this);
        binding.optionsLayout.gotoPayButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }

    @Override
    public void initView() {
        binding.goodsInfoLayout.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.goodsInfoLayout.goodsRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12f), 1));
        binding.goodsInfoLayout.goodsRecyclerView.setNestedScrollingEnabled(false);
        binding.goodsInfoLayout.goodsRecyclerView.setFocusableInTouchMode(false);

        // A missing bundle or key leaves orderCode empty, which makes every later load a no-op.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("orderCode")) {
            orderCode = bundle.getString("orderCode");
        }

        initOrderStatusConfig();
        // The step list is handed over in a posted runnable, so it runs after the step view is
        // attached, and the runnable then hides the tracker until a bind shows it.
        binding.expressLayout.stepView.post(() -> {
            binding.expressLayout.stepView.setStepBeanList(stepBeans);
            binding.expressLayout.getRoot().setVisibility(View.GONE);
        });
        // The take-code and action panels start hidden; only bindOrderDetail makes them visible
        // for the matching status.
        binding.takeCodeLayout.getRoot().setVisibility(View.GONE);
        binding.optionsLayout.getRoot().setVisibility(View.GONE);
    }

    /**
     * 初始化订单状态步骤
     */
    private void initOrderStatusConfig() {
        // Reads stepTitles, stepIcons and stepSubtitles at the same index, so the icon and
        // subtitle arrays must be at least as long as the titles array.
        stepBeans = new ArrayList<>();
        for (int i = 0; i < OrderStatusConfig.stepTitles.length; i++) {
            StepBean temp = new StepBean();
            temp.setTitle(OrderStatusConfig.stepTitles[i]);
            temp.setSelectedIconRes(OrderStatusConfig.stepIcons[i]);
            temp.setSubtitle(OrderStatusConfig.stepSubtitles[i]);
            stepBeans.add(temp);
        }
    }

    /**
     * Checks the first step entries and unchecks the rest, then reposts the list to the view. With
     * step 3, entries 0, 1 and 2 are checked. A step of 0 or less unchecks all, and one beyond the
     * size checks all.
     */
    private void updateStepStatus(int step) {
        if (stepBeans == null) {
            return;
        }
        for (int i = 0; i < stepBeans.size(); i++) {
            stepBeans.get(i).setChecked(i < step);
        }
        binding.expressLayout.stepView.post(() -> binding.expressLayout.stepView.setStepBeanList(stepBeans));
    }

    @Override
    public void onRefresh() {
        loadOrderDetail();
    }

    @Override
    public void onSingleClick(View view) {
        // Ids with no case, including the store location icon registered in initData, fall through
        // and do nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;

            case R.id.mIvStorePhone:
                callStorePhone();
                break;

            case R.id.mTvCopyOrderNum:
                if (orderDetail == null) {
                    return;
                }
                // Copies the raw order code, not the spaced form shown in orderCodeText.
                ClipboardUtils.copyText(getActivity(), orderDetail.getOrderCode());
                break;

            case R.id.mBtnCancelOrder:
                showCancelDialog();
                break;

            case R.id.mBtnGotoPay:
                gotoPay();
                break;


        }
    }

    /**
     * Fills the whole screen from one response. A null result returns early and leaves the
     * previous order and views unchanged.
     */
    private void bindOrderDetail(OrderDetailBean result) {
        if (result == null) {
            return;
        }

        orderDetail = result;

        // Type 1 is the pickup layout, with contact, pickup time and take code; type 2 is the
        // delivery layout, with address, freight and tracker. Any other type touches none of these
        // views.
        switch (result.getOrderType()) {
            case 1:
                binding.expressLayout.getRoot().setVisibility(View.GONE);
                binding.deliveryLayout.getRoot().setVisibility(View.GONE);
                binding.goodsInfoLayout.freightRow.setVisibility(View.GONE);
                binding.pickupLayout.getRoot().setVisibility(View.VISIBLE);
                binding.pickupLayout.contactNameText.setText(result.getContactName());
                binding.pickupLayout.contactPhoneText.setText(result.getContactPhone());
                binding.pickupLayout.pickupTimeText.setText(DateUtils.formatTimeSlot(result.getConfrimReceiveTime()));
                // The take code and its barcode only show when the status is 2 and the code is
                // non-empty. If the barcode bitmap comes back null, the image keeps whatever it
                // showed before.
                if(result.getOrderStatus() == 2 && !TextUtils.isEmpty(result.getTakeCode())) {
                    binding.takeCodeLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.takeCodeLayout.takeCodeText.setText(result.getTakeCode());
                    Bitmap bm = BarcodeUtils.createBarcode(getActivity(), result.getTakeCode(),
                            DensityUtils.dp2px(187f), DensityUtils.dp2px(50f), false);
                    if (bm != null) {
                        binding.takeCodeLayout.barcodeImage.setImageBitmap(bm);
                    }
                } else {
                    binding.takeCodeLayout.getRoot().setVisibility(View.GONE);
                }
                break;

            case 2:
                binding.pickupLayout.getRoot().setVisibility(View.GONE);
                binding.takeCodeLayout.getRoot().setVisibility(View.GONE);
                binding.deliveryLayout.getRoot().setVisibility(View.VISIBLE);
                binding.goodsInfoLayout.freightRow.setVisibility(View.VISIBLE);
                // Builds a two-line address block: name, a 22dp gap and the phone on the first
                // line, the address on the second.
                SpanUtils.with(binding.deliveryLayout.addressText)
                        .append(result.getContactName())
                        .appendSpace(DensityUtils.dp2px(22f))
                        .append(result.getContactPhone())
                        .appendLine()
                        .append(result.getAddress())
                        .create();

                binding.deliveryLayout.deliveryTimeText.setText(DateUtils.formatTimeSlot(result.getConfrimReceiveTime()));

                // A freight of zero or less shows "无" (none) instead of a price.
                binding.goodsInfoLayout.freightText.setText(result.getFreightMoney() <= 0 ? "无" :
                        new SpanUtils().append(String.format("¥%s", StringUtils.formatDecimal(result.getFreightMoney())))
                                .create()
                );

                // The tracker only shows for status 2 or 7; the status switch further down may
                // hide it again.
                if (result.getOrderStatus() == 2 ||
                        result.getOrderStatus() == 7) {

                    binding.expressLayout.getRoot().setVisibility(View.VISIBLE);

                    String dmName = result.getDm_name();
                    String dmMobile = result.getDm_mobile();
                    String tpPOrderStatus = result.getTpP_OrderStatus();
                    // Courier line: hidden when name and mobile are both empty, shows just the
                    // mobile when only the name is empty, shows the name alone when only the
                    // mobile is empty, and shows "配送员 name mobile" when both are set.
                    if (TextUtils.isEmpty(dmName) && TextUtils.isEmpty(dmMobile)) {
                        binding.expressLayout.courierText.setVisibility(View.GONE);
                    } else {
                        binding.expressLayout.courierText.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(dmName)) {
                            dmName = dmMobile;
                        } else if (!TextUtils.isEmpty(dmMobile)) {
                            dmName = String.format("配送员 %s %s", dmName, dmMobile);
                        }
                        binding.expressLayout.courierText.setText(dmName);
                    }

                    // Maps the carrier status string to a step count: "1" gives 2, "2" or "3" give
                    // 3, "4" gives 4. Anything else, including null (TextUtils.equals handles it),
                    // gives 1, so only the first step is checked.
                    if (TextUtils.equals(tpPOrderStatus, "1")) {
                        updateStepStatus(2);
                    } else if (TextUtils.equals(tpPOrderStatus, "2")
                            || TextUtils.equals(tpPOrderStatus, "3")) {
                        updateStepStatus(3);
                    } else if (TextUtils.equals(tpPOrderStatus, "4")) {
                        updateStepStatus(4);
                    } else {
                        updateStepStatus(1);
                    }

                } else {
                    binding.expressLayout.getRoot().setVisibility(View.GONE);
                }
                break;
        }

        binding.storeLayout.storeNameText.setText(result.getStoreName());
        binding.storeLayout.storeAddressText.setText(result.getStoreAddress());

        // Each goods item gets the order's receive time and type copied onto it before it goes to
        // the adapter.
        goodsList = result.getOrderGoodsList();
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                goodsList.get(i).setConfrimReceiveTime(result.getConfrimReceiveTime());
                goodsList.get(i).setOrderType(result.getOrderType());
            }
        }
        if (goodsAdapter == null) {
            goodsAdapter = new SubmitOrderGoodsAdapter();
            goodsAdapter.bindToRecyclerView(binding.goodsInfoLayout.goodsRecyclerView);
        }
        // setNewData must run before the price sums below, because calculateCostPrice and
        // calculateGoodsPrice read the adapter's data, not goodsList.
        goodsAdapter.setNewData(goodsList);

        String couponName = "";
        // Only the first discount's name is shown. An empty or null list leaves couponName empty,
        // which shows "未使用优惠券" (no coupon used).
        if (result.getDiscountList() != null && !result.getDiscountList().isEmpty()) {
            DiscountCouponBean discountCouponBean = result.getDiscountList().get(0);
            couponName = discountCouponBean.getDiscountCouponName();
        }

        // The costPrice sum is shown first at 12sp in black; the goodsPrice sum follows 9dp later
        // at 10sp, grey, italic and struck through.
        SpanUtils.with(binding.goodsInfoLayout.goodsPriceText)
                .append(String.format("¥%s", StringUtils.formatDecimal(calculateCostPrice())))
                .setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(9f))
                .append(String.format("¥%s", StringUtils.formatDecimal(calculateGoodsPrice())))
                .setStrikethrough()
                .setItalic()
                .setFontSize(10, true)
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();

        binding.goodsInfoLayout.couponText.setText(String.format("%s",
                TextUtils.isEmpty(couponName) ? "未使用优惠券" : couponName));
        // A rebate of zero or less shows "无"; otherwise it shows a monospace "-¥" amount.
        binding.goodsInfoLayout.rebateText.setText(result.getRebate() <= 0 ? "无" :
                new SpanUtils().append(String.format("-¥%s", StringUtils.formatDecimal(result.getRebate())))
                        .setTypeface(Typeface.MONOSPACE)
                        .create()
        );
        binding.goodsInfoLayout.payMoneyText.setText(String.format("¥%s", StringUtils.formatDecimal(result.getPayMoney())));

        binding.remarkLayout.remarkText.setText(
                !TextUtils.isEmpty(result.getRemark()) ? result.getRemark() : "无"
        );

        // Splits the order code into groups of 4 for reading; the copy button still copies the
        // unspaced code.
        binding.orderInfoLayout.orderCodeText.setText(StringUtils.insertSpaces(result.getOrderCode(), 4));
        binding.orderInfoLayout.createTimeText.setText(DateUtils.formatDateString(result.getCreateTime(), 9));

        // The info panel and status row are made visible first so that each status case only has
        // to hide what it doesn't need.
        binding.orderInfoLayout.getRoot().setVisibility(View.VISIBLE);
        binding.orderInfoLayout.statusRow.setVisibility(View.VISIBLE);
        // This switch runs after the order-type switch, so for statuses 1, 8 and 9 its hides
        // override panels the type branch showed. Status 1 hides the whole info panel, while 8 and
        // 9 also drop the tracker and take code.
        switch (result.getOrderStatus()) {
            case 1:
                binding.orderInfoLayout.statusText.setText("待支付");
                binding.expressLayout.getRoot().setVisibility(View.GONE);
                binding.orderInfoLayout.getRoot().setVisibility(View.GONE);
                binding.statusLayout.getRoot().setVisibility(View.VISIBLE);
                binding.statusLayout.statusText.setText("等待买家付款");
                binding.statusLayout.statusIcon.setImageResource(R.drawable.icon_dfk);
                break;

            case 2:
                binding.orderInfoLayout.statusText.setText("已支付");
                binding.statusLayout.getRoot().setVisibility(View.GONE);
                break;

            case 7:
                binding.orderInfoLayout.statusText.setText("已完成");
                binding.statusLayout.statusText.setText("订单完成");
                binding.statusLayout.statusIcon.setImageResource(R.drawable.icon_ddwc_p);
                // A completed delivery order (type 2) keeps the tracker in place of the status
                // banner; other types show the "订单完成" banner.
                if(result.getOrderType() != 2){
                    binding.statusLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.statusLayout.getRoot().setVisibility(View.GONE);
                }
                break;

            case 8:
                binding.orderInfoLayout.statusText.setText("已取消");
                binding.expressLayout.getRoot().setVisibility(View.GONE);
                binding.takeCodeLayout.getRoot().setVisibility(View.GONE);
                binding.statusLayout.getRoot().setVisibility(View.VISIBLE);
                binding.statusLayout.statusText.setText("订单已取消");
                binding.statusLayout.statusIcon.setImageResource(R.drawable.icon_ddgb);
                break;

            case 9:
                binding.orderInfoLayout.statusText.setText("交易关闭");
                binding.expressLayout.getRoot().setVisibility(View.GONE);
                binding.takeCodeLayout.getRoot().setVisibility(View.GONE);
                binding.statusLayout.getRoot().setVisibility(View.VISIBLE);
                binding.statusLayout.statusText.setText("交易关闭");
                binding.statusLayout.statusIcon.setImageResource(R.drawable.icon_ddgb);
                break;
            // An unknown status hides both the status row and the banner, not just the text.
            default:
                binding.orderInfoLayout.statusRow.setVisibility(View.GONE);
                binding.statusLayout.getRoot().setVisibility(View.GONE);
                break;
        }

        // Codes 1 to 4 each map to a fixed label; any other code hides the pay-method row.
        binding.orderInfoLayout.payMethodRow.setVisibility(View.VISIBLE);
        switch (result.getPayMethod()) {
            case 1:
                binding.orderInfoLayout.payMethodText.setText("微信支付");
                break;
            case 2:
                binding.orderInfoLayout.payMethodText.setText("支付宝支付");
                break;
            case 3:
                binding.orderInfoLayout.payMethodText.setText("会员卡支付");
                break;
            case 4:
                binding.orderInfoLayout.payMethodText.setText("小程序微信支付");
                break;
            default:
                binding.orderInfoLayout.payMethodRow.setVisibility(View.GONE);
                break;
        }

        // The action bar appears for an unpaid order, which gets the pay button, or for a paid
        // order still inside the cancel window, which gets the cancel button. isWithin3Minutes
        // is checked against the pay time each time the order is bound.
        if (result.getOrderStatus() == 1 ||
                (result.getOrderStatus() == 2 && AppUtils.isWithin3Minutes(result.getPayTime()))) {
            // isWithin3Minutes is called again in this inner branch, so its result may differ from
            // the outer call if the window closes between them; the else branch then hides the
            // whole bar.
            binding.optionsLayout.getRoot().setVisibility(View.VISIBLE);
            if (result.getOrderStatus() == 1) {
                binding.optionsLayout.gotoPayButton.setVisibility(View.VISIBLE);
                binding.optionsLayout.cancelOrderButton.setVisibility(View.GONE);
            } else if (result.getOrderStatus() == 2 && AppUtils.isWithin3Minutes(result.getPayTime())) {
                binding.optionsLayout.gotoPayButton.setVisibility(View.GONE);
                binding.optionsLayout.cancelOrderButton.setVisibility(View.VISIBLE);
            } else {
                binding.optionsLayout.gotoPayButton.setVisibility(View.GONE);
                binding.optionsLayout.cancelOrderButton.setVisibility(View.GONE);
                binding.optionsLayout.getRoot().setVisibility(View.GONE);
            }
        } else {
            binding.optionsLayout.getRoot().setVisibility(View.GONE);
        }

        // Scrolls back to the top after each bind, so a refresh always starts at the top of the
        // page.
        binding.scrollView.smoothScrollTo(0, 0);
    }


    /**
     * 拨打商家电话
     */
    private void callStorePhone() {
        if (orderDetail == null) {
            return;
        }
        // Passes the store phone straight through, with no check that it is empty.
        PermissionUtils.callPhone(getActivity(), orderDetail.getStorePhone());
    }


    /**
     * 去支付
     */
    private void gotoPay() {
        if (orderDetail == null) {
            return;
        }
        // Payment happens on the submit screen, reopened by order code; onResume reloads this
        // order when the user comes back.
        SubmitOrderActivity.startWithOrderCode(getActivity(), orderDetail.getOrderCode());
    }


    /**
     * 计算商品价格
     */
    private double calculateGoodsPrice() {
        if (goodsAdapter == null) {
            return 0;
        }
        BigDecimal mount = new BigDecimal("0");
        for (OrderGoodsBean orderGoodsBean : goodsAdapter.getData()) {
            BigDecimal goodsPrice = new BigDecimal(Double.toString(orderGoodsBean.getGoodsPrice()));
            BigDecimal quantity = new BigDecimal(Integer.toString(orderGoodsBean.getGoodsQuantity()));
            BigDecimal total = goodsPrice.multiply(quantity);
            mount = mount.add(total);
        }
        return mount.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 计算商品原价
     */
    private double calculateCostPrice() {
        if (goodsAdapter == null) {
            return 0;
        }
        BigDecimal mount = new BigDecimal("0");
        for (OrderGoodsBean orderGoodsBean : goodsAdapter.getData()) {
            BigDecimal costPrice = new BigDecimal(Double.toString(orderGoodsBean.getCostPrice()));
            BigDecimal quantity = new BigDecimal(Integer.toString(orderGoodsBean.getGoodsQuantity()));
            BigDecimal total = costPrice.multiply(quantity);
            mount = mount.add(total);
        }
        return mount.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * With no order code it only clears a running spinner and returns, so a pull-to-refresh never
     * stays spinning.
     */
    private void loadOrderDetail() {
        if (TextUtils.isEmpty(orderCode)) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.setRefreshing(false);
            }
            return;
        }

        // Turns the spinner on for loads that don't come from a pull, such as onResume or a reload
        // after cancel, so there is one indicator either way.
        if (!binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(true);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);

        ApiClient.getInstance().getOrderDetail(getActivity(), params, OrderDetailBean.class,
                new ResultCallback<OrderDetailBean>() {

                    @Override
                    public void onSuccess(OrderDetailBean result) {
                        bindOrderDetail(result);
                    }

                    @Override
                    public void onFinish() {
                        // The spinner is cleared in onFinish instead of onSuccess, so
                        // bindOrderDetail does not have to manage it.
                        super.onFinish();
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        if (orderDetail == null) {
            return;
        }

        // Sends an empty cancel reason. On success, the reload rebinds the new status, which also
        // updates the action bar and banner.
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderDetail.getOrderCode());
        params.put("cancelReason", "");
        ApiClient.getInstance().cancelOrder(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadOrderDetail();
            }
        });
    }

    /**
     * 展示取消订单窗口
     */
    private void showCancelDialog() {
        if (orderDetail == null) {
            return;
        }
        // The dialog is built with getActivity() on first use and then cached. The yes button
        // dismisses it before sending the cancel; "再想想看" (think again) only dismisses.
        if (cancelDialog == null) {
            cancelDialog = new CustomerDialogBuilder(getActivity())
                    .setTitle(getString(R.string.tips))
                    .setContent("您确定要取消订单吗？")
                    .setPositiveButtonRes(R.string.yes, (window, view, which) -> {
                        window.dismiss();
                        cancelOrder();
                    })
                    .setNegativeButton("再想想看", (window, view, which) -> window.dismiss())
                    .build();
        }
        cancelDialog.showPopupWindow();
    }
}
