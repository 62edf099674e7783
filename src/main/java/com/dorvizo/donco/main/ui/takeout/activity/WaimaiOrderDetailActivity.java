/*
 * Shows one takeout order, fetched by its order code, and lets the user pay, cancel or call the
 * store. start puts the code in the launch extras, and initView reads it and builds the delivery
 * step list. Each onResume or pull-to-refresh calls loadOrderDetail, which sends the request and
 * passes the result to bindOrderDetail. bindOrderDetail stores the bean in orderDetail, switches
 * sections between pickup and delivery by order type, and feeds the goods to the adapter. It then
 * sets the status, payment and bottom-bar views. The click actions and the cancel flow read
 * orderDetail, so they do nothing until a load has succeeded.
 */
package com.dorvizo.donco.main.ui.takeout.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityWaimaiOrderDetailBinding;
import com.dorvizo.donco.main.modle.bean.my.invoice.TempInvoiceBean;
import com.dorvizo.donco.main.modle.bean.order.OrderGoodsBean;
import com.dorvizo.donco.main.modle.bean.store.OrderDetailBean;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.popup.CustomerDialogPopup;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.takeout.adapter.WaimaiSubmitOrderGoodsAdapter;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.widget.stepview.StepBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.BarcodeUtils;
import unnamed.OrderStatusConfig;
import unnamed.PermissionUtils;
import unnamed.ResultCallback;
import unnamed.ApiClient;

/**
 * The swipe layout calls onRefresh on a pull gesture. The back button, the store phone icon, both
 * bottom buttons and the invoice row all register this activity as their click listener, and
 * onSingleClick handles them by view id.
 */
public class WaimaiOrderDetailActivity extends BaseActivity<ActivityWaimaiOrderDetailBinding> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built once in initView, with one entry per OrderStatusConfig.stepTitles element.
     * updateStepView only toggles the checked flags on these same objects and posts the list
     * again.
     */
    private List<StepBean> stepBeans;
    /**
     * Last detail that was bound successfully. It stays null until the first successful load, and
     * every click action returns early while it is null.
     */
    private OrderDetailBean orderDetail;
    /**
     * Created on the first bind and reused after that. The two price totals return 0 while it is
     * still null.
     */
    private WaimaiSubmitOrderGoodsAdapter goodsAdapter;
    private List<OrderGoodsBean> orderGoodsList;
    /**
     * Built on the first showCancelDialog and then reused. Its positive button calls cancelOrder,
     * which reads orderDetail at click time, so a reused dialog cancels whichever order is bound
     * when the button is pressed.
     */
    private CustomerDialogPopup cancelDialog;

    /**
     * Starts empty so that loadOrderDetail stops before any request when no "orderCode" extra was
     * passed.
     */
    private String orderCode = "";

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_waimai_order_detail;
    }

    @Override
    public void initData() {
        // Pull-to-refresh runs onRefresh, which reloads through the same path as onResume.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.ibBack.setOnClickListener(this);

        binding.layoutStore.mIvStorePhone.setOnClickListener(this);

        binding.layoutBottom.mBtnCancelOrder.setOnClickListener(this);
        binding.layoutBottom.mBtnGotoPay.setOnClickListener(this);
        binding.layoutInvoice.rlInvoice.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        loadOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here, and the screen reloads each time it returns to the front,
        // for example after coming back from the payment screen opened by gotoPay.
        loadOrderDetail();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.mBtnCancelOrder:
                showCancelDialog();
                break;
            case R.id.mBtnGotoPay:
                gotoPay();
                break;
            case R.id.mIvStorePhone:
                // The phone icon can be tapped before any detail has loaded, so nothing happens
                // until one has. An empty store phone also skips the call.
                if (orderDetail == null) {
                    return;
                }
                if (!TextUtils.isEmpty(orderDetail.getStorePhone())) {
                    callPhone(orderDetail.getStorePhone());
                }
                break;
            case R.id.rl_invoice: // 发票
                showInvoice();
                break;
            default:
                break;
        }
    }


    @Override
    public void initView() {
        // Nested scrolling is turned off so the goods list scrolls together with the outer
        // scrollView instead of on its own.
        binding.layoutGoods.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.layoutGoods.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12f), 1));
        binding.layoutGoods.recyclerView.setNestedScrollingEnabled(false);
        binding.layoutGoods.recyclerView.setFocusableInTouchMode(false);

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (extras.containsKey("orderCode")) {
                orderCode = extras.getString("orderCode");
            }
        }

        // The title, subtitle and icon arrays are read by the same index. stepSubtitles and
        // stepIcons must therefore be at least as long as stepTitles, or this loop throws.
        stepBeans = new ArrayList<>();
        for (int i = 0; i < OrderStatusConfig.stepTitles.length; i++) {
            StepBean bean = new StepBean();
            bean.setTitle(OrderStatusConfig.stepTitles[i]);
            bean.setSubtitle(OrderStatusConfig.stepSubtitles[i]);
            bean.setSelectedIconRes(OrderStatusConfig.stepIcons[i]);
            stepBeans.add(bean);
        }
        // The list is handed over in a posted runnable, which runs after the step view is
        // attached. The whole step section stays hidden until bindOrderDetail shows it for a
        // delivery order in status 2 or 7.
        binding.layoutDeliveryStep.stepView.post(() -> {
            binding.layoutDeliveryStep.stepView.setStepBeanList(stepBeans);
            binding.layoutDeliveryStep.getRoot().setVisibility(View.GONE);
        });

        // The pickup code and the bottom bar stay hidden until a bind decides whether they apply.
        binding.layoutTakeCode.getRoot().setVisibility(View.GONE);
        binding.layoutBottom.getRoot().setVisibility(View.GONE);
    }

    /**
     * An empty or null code returns without launching, so start(ctx, "") opens nothing.
     */
    public static void start(Context context, String orderCode) {
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        ActivityUtils.startActivity(context, WaimaiOrderDetailActivity.class, bundle);
    }

    /**
     * With no code, a running spinner is cleared and no request is sent. Otherwise the spinner is
     * turned on even for onResume loads, and the callback's onFinish turns it off again.
     */
    private void loadOrderDetail() {
        if (TextUtils.isEmpty(orderCode)) {
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        if (!binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }

        Map map = new HashMap<>();
        map.put("orderCode", orderCode);
        // The response is parsed into OrderDetailBean, and only onSuccess binds it to the screen.
        ApiClient.getInstance().getOrderDetail(getActivity(), map, OrderDetailBean.class, new ResultCallback<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean data) {
                bindOrderDetail(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 填充数据到界面
     */
    private void bindOrderDetail(OrderDetailBean orderDetail) {
        // A null result leaves both the screen and the previous orderDetail unchanged.
        if (orderDetail == null) {
            return;
        }
        this.orderDetail = orderDetail;

        // Type 1 takes the pickup branch and type 2 the delivery branch. Any other type matches
        // neither, so those sections keep the visibility set by the last bind.
        if (orderDetail.getOrderType() == 1) { // 自提
            binding.layoutDeliveryStep.getRoot().setVisibility(View.GONE); // 配送信息步骤条
            binding.layoutAddress.getRoot().setVisibility(View.GONE); // 配送信息
            binding.layoutGoods.llFreight.setVisibility(View.GONE); // 配送费

            binding.layoutPickup.getRoot().setVisibility(View.VISIBLE); // 自提信息

            binding.layoutPickup.tvContactName.setText(orderDetail.getContactName());
            binding.layoutPickup.tvContactPhone.setText(orderDetail.getContactPhone());
            binding.layoutPickup.tvPickupTime.setText(DateUtils.formatTimeSlot(orderDetail.getConfrimReceiveTime()));

            // The pickup code text and its 187×50 dp barcode appear only in status 2 with a
            // non-empty code. If createBarcode returns null, the image view keeps its previous
            // bitmap.
            if (orderDetail.getOrderStatus() == 2
                    && !TextUtils.isEmpty(orderDetail.getTakeCode())) {
                binding.layoutTakeCode.getRoot().setVisibility(View.VISIBLE);
                binding.layoutTakeCode.tvTakeCode.setText(orderDetail.getTakeCode());
                Bitmap codeBitmap = BarcodeUtils.createBarcode(getActivity(), orderDetail.getTakeCode(),
                        DensityUtils.dp2px(187f), DensityUtils.dp2px(50f), false);
                if (codeBitmap != null) {
                    binding.layoutTakeCode.ivTakeCode.setImageBitmap(codeBitmap);
                }
            } else {
                binding.layoutTakeCode.getRoot().setVisibility(View.GONE);
            }

        } else if (orderDetail.getOrderType() == 2) { // 外卖
            binding.layoutPickup.getRoot().setVisibility(View.GONE); // 自提
            binding.layoutTakeCode.getRoot().setVisibility(View.GONE); // 自提码

            binding.layoutAddress.getRoot().setVisibility(View.VISIBLE); // 配送信息
            binding.layoutGoods.llFreight.setVisibility(View.VISIBLE); // 配送费

            // Builds the contact block as the name, a 22 dp gap and the phone on one line, then a
            // blank line, then the address.
            SpanUtils.with(binding.layoutAddress.tvContactInfo)
                    .append(orderDetail.getContactName()).appendSpace(DensityUtils.dp2px(22.0f))
                    .appendLine(orderDetail.getContactPhone())
                    .appendLine()
                    .append(orderDetail.getAddress())
                    .create();
            binding.layoutAddress.tvDeliveryTime.setText(String.format("大约%s送达", DateUtils.formatDateString(orderDetail.getConfrimReceiveTime(), 12)));
            // A freight of zero or less shows "无". Any positive value shows as "¥" followed by the
            // formatted amount.
            binding.layoutGoods.tvFreight.setText(orderDetail.getFreightMoney() <= 0.00 ? "无"
                    : new SpanUtils()
                    .append(String.format("¥%s", StringUtils.formatDecimal(orderDetail.getFreightMoney())))
                    .create());

            // 步骤条
            if (orderDetail.getOrderStatus() == 2 || orderDetail.getOrderStatus() == 7) {
                // The step bar is shown for delivery orders only, and only in status 2 or 7. Cases
                // 1, 8 and 9 of the status switch below can hide it again.
                binding.layoutDeliveryStep.getRoot().setVisibility(View.VISIBLE);

                // Rider text: with both name and phone empty, the row is hidden. With only a
                // phone, the phone is shown. With only a name, the name is shown. With both, the
                // text is "配送员 name phone", for example "配送员 Li 138…".
                String riderName = orderDetail.getDm_name();
                String riderPhone = orderDetail.getDm_mobile();
                // Decides how many steps light up: "1" lights 2 steps, "2" or "3" lights 3, and
                // "4" lights 4. Any other value, including null, lights 1.
                String deliveryStatusCode = orderDetail.getTpP_OrderStatus();
                // 配送员信息
                if (TextUtils.isEmpty(riderName) && TextUtils.isEmpty(riderPhone)) {
                    binding.layoutDeliveryStep.tvRider.setVisibility(View.GONE);
                } else {
                    binding.layoutDeliveryStep.tvRider.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(riderName)) {
                        riderName = riderPhone;
                    } else {
                        if (!TextUtils.isEmpty(riderPhone)) {
                            riderName = String.format("配送员 %s %s", riderName, riderPhone);
                        }
                    }
                    binding.layoutDeliveryStep.tvRider.setText(riderName);
                }
                // 按配送状态点亮步骤条
                if (TextUtils.equals(deliveryStatusCode, "1")) {
                    updateStepView(2);
                } else if (TextUtils.equals(deliveryStatusCode, "2")
                        || TextUtils.equals(deliveryStatusCode, "3")) {
                    updateStepView(3);
                } else if (TextUtils.equals(deliveryStatusCode, "4")) {
                    updateStepView(4);
                } else {
                    updateStepView(1);
                }
            } else {
                binding.layoutDeliveryStep.getRoot().setVisibility(View.GONE);
            }
        }

        // 门店信息
        binding.layoutStore.tvStoreName.setText(orderDetail.getStoreName());
        binding.layoutStore.tvStoreAddress.setText(orderDetail.getStoreAddress());

        // 商品列表
        orderGoodsList = orderDetail.getOrderGoodsList();
        // Copies the order's receive time and order type onto every goods item so each row holds
        // them. A null list skips this step.
        if (orderGoodsList != null) {
            for (int i = 0; i < orderGoodsList.size(); i++) {
                orderGoodsList.get(i).setConfrimReceiveTime(orderDetail.getConfrimReceiveTime());
                orderGoodsList.get(i).setOrderType(orderDetail.getOrderType());
            }
        }
        // The adapter is bound to the recycler once, and later loads only swap its data.
        // setNewData must run before the total-price line, because both totals read
        // goodsAdapter.getData().
        if (goodsAdapter == null) {
            goodsAdapter = new WaimaiSubmitOrderGoodsAdapter();
            goodsAdapter.bindToRecyclerView(binding.layoutGoods.recyclerView);
        }
        goodsAdapter.setNewData(orderGoodsList);

        String couponInfo = "";
        // Only the first discount's coupon name is shown. With no discounts the text falls back to
        // "未使用优惠券".
        if (orderDetail.getDiscountList() != null && !orderDetail.getDiscountList().isEmpty()) {
            couponInfo = orderDetail.getDiscountList().get(0).getDiscountCouponName();
        }
        // The cost-price total comes first, at 12 dp in dark color. After a 9 dp gap comes the
        // goods-price total, struck through, in italics, at 10 dp in gray. For example, one item
        // with costPrice 9.9, goodsPrice 12 and quantity 2 gives totals of 19.80 and 24.00.
        SpanUtils.with(binding.layoutGoods.tvTotalPrice)
                .append(String.format("¥%s", StringUtils.formatDecimal(getTotalCostPrice())))
                .setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(9f))
                .append(String.format("¥%s", StringUtils.formatDecimal(getGoodsTotalPrice())))
                .setStrikethrough().setItalic().setFontSize(10, true).setForegroundColor(getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
        binding.layoutGoods.tvCoupon.setText(String.format("%s", TextUtils.isEmpty(couponInfo) ? "未使用优惠券" : couponInfo));
        // A rebate of zero or less shows "无". Otherwise it shows "-¥" plus the amount in a
        // monospace typeface.
        binding.layoutGoods.tvRebate.setText(orderDetail.getRebate() <= 0.00 ? "无" : new SpanUtils()
                .append(String.format("-¥%s", StringUtils.formatDecimal(orderDetail.getRebate()))).setTypeface(Typeface.MONOSPACE).create());
        binding.layoutGoods.tvPayMoney.setText(String.format("¥%s", StringUtils.formatDecimal(orderDetail.getPayMoney())));

        // 订单备注
        binding.layoutRemark.tvRemark.setText(TextUtils.isEmpty(orderDetail.getRemark()) ? "无" : orderDetail.getRemark());

        // 交易记录
        binding.layoutTradeRecord.tvOrderCode.setText(StringUtils.insertSpaces(orderDetail.getOrderCode(), 4));
        binding.layoutTradeRecord.tvCreateTime.setText(DateUtils.formatDateString(orderDetail.getCreateTime(), 9));
        // The trade record and its status row are shown by default, and the status switch below
        // hides them where needed. Every case sets the views it depends on, because visibility
        // carries over from earlier binds.
        binding.layoutTradeRecord.getRoot().setVisibility(View.VISIBLE); // 交易记录
        binding.layoutTradeRecord.llOrderStatus.setVisibility(View.VISIBLE);
        // Status 1 hides the step bar and the trade record and shows the awaiting-payment banner.
        // Status 2 hides the banner. Status 7 shows the completed banner only for non-delivery
        // orders. Statuses 8 and 9 hide the step bar and the pickup code and show the closed
        // banner. Any other status hides both the status row and the banner.
        switch (orderDetail.getOrderStatus()) {
            case 1:
                binding.layoutTradeRecord.tvOrderStatus.setText("待支付");

                binding.layoutDeliveryStep.getRoot().setVisibility(View.GONE); // 配送信息步骤条
                binding.layoutTradeRecord.getRoot().setVisibility(View.GONE); // 交易记录
                binding.layoutStatus.getRoot().setVisibility(View.VISIBLE); // 状态
                binding.layoutStatus.tvStatus.setText("等待买家付款");
                binding.layoutStatus.ivStatus.setImageResource(R.drawable.icon_dfk);

                break;
            case 2:
                binding.layoutTradeRecord.tvOrderStatus.setText("已支付");
                binding.layoutStatus.getRoot().setVisibility(View.GONE); // 状态
                break;
            case 7:
                binding.layoutTradeRecord.tvOrderStatus.setText("已完成");

                binding.layoutStatus.tvStatus.setText("订单完成");
                binding.layoutStatus.ivStatus.setImageResource(R.drawable.icon_ddwc_p);

                if (orderDetail.getOrderType() != 2) {
                    binding.layoutStatus.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.layoutStatus.getRoot().setVisibility(View.GONE);
                }

                break;
            case 8:
                binding.layoutTradeRecord.tvOrderStatus.setText("已取消");

                binding.layoutDeliveryStep.getRoot().setVisibility(View.GONE);
                binding.layoutTakeCode.getRoot().setVisibility(View.GONE);

                binding.layoutStatus.getRoot().setVisibility(View.VISIBLE);
                binding.layoutStatus.tvStatus.setText("订单已取消");
                binding.layoutStatus.ivStatus.setImageResource(R.drawable.icon_ddgb);
                break;
            case 9:
                binding.layoutTradeRecord.tvOrderStatus.setText("交易关闭");

                binding.layoutDeliveryStep.getRoot().setVisibility(View.GONE);
                binding.layoutTakeCode.getRoot().setVisibility(View.GONE);

                binding.layoutStatus.getRoot().setVisibility(View.VISIBLE);
                binding.layoutStatus.tvStatus.setText("交易关闭");
                binding.layoutStatus.ivStatus.setImageResource(R.drawable.icon_ddgb);
                break;
            default:
                binding.layoutTradeRecord.llOrderStatus.setVisibility(View.GONE);

                binding.layoutStatus.getRoot().setVisibility(View.GONE);
                break;
        }

        // Pay methods 1 to 4 each get a fixed label. Any other value hides the pay-method row.
        binding.layoutTradeRecord.llPayMethod.setVisibility(View.VISIBLE);
        switch (orderDetail.getPayMethod()) {
            case 1: // 微信支付
                binding.layoutTradeRecord.tvPayMethod.setText("微信支付");
                break;
            case 2:  // 支付宝支付
                binding.layoutTradeRecord.tvPayMethod.setText("支付宝支付");
                break;
            case 3: // 会员卡支付
                binding.layoutTradeRecord.tvPayMethod.setText("会员卡支付");
                break;
            case 4: // 小程序微信支付
                binding.layoutTradeRecord.tvPayMethod.setText("小程序微信支付");
                break;
            default:
                binding.layoutTradeRecord.llPayMethod.setVisibility(View.GONE);
                break;
        }

        // 发票
        TempInvoiceBean invoice = orderDetail.getInvoiceModel();
        // The invoice title is filled in only when an invoice model exists and its isOpenInvoice
        // flag is non-zero.
        if (invoice != null && invoice.getIsOpenInvoice() != 0) {
            binding.layoutInvoice.tvInvoiceTitle.setText(invoice.getInvoiceTitle());
        }

        binding.layoutInvoice.getRoot().setVisibility(View.GONE); // 发票

        // Status 1 shows only the pay button. Status 2 shows only the cancel button, and only
        // while AppUtils.isWithin10Minutes accepts the pay time. Every other case hides the whole
        // bottom bar.
        if (orderDetail.getOrderStatus() == 1
                || (orderDetail.getOrderStatus() == 2
                && AppUtils.isWithin10Minutes(orderDetail.getPayTime()))) {
            binding.layoutBottom.getRoot().setVisibility(View.VISIBLE); // 底部操作栏

            if (orderDetail.getOrderStatus() == 1) {
                binding.layoutBottom.mBtnGotoPay.setVisibility(View.VISIBLE); // 去支付按钮
                binding.layoutBottom.mBtnCancelOrder.setVisibility(View.GONE); // 取消订单按钮

            } else if (orderDetail.getOrderStatus() == 2
                    && AppUtils.isWithin10Minutes(orderDetail.getPayTime())) { // 仍在可取消时间内
                binding.layoutBottom.mBtnGotoPay.setVisibility(View.GONE); // 去支付按钮
                binding.layoutBottom.mBtnCancelOrder.setVisibility(View.VISIBLE); // 取消订单按钮
            } else {
                binding.layoutBottom.mBtnGotoPay.setVisibility(View.GONE); // 去支付按钮
                binding.layoutBottom.mBtnCancelOrder.setVisibility(View.GONE); // 取消订单按钮

                binding.layoutBottom.getRoot().setVisibility(View.GONE); // 底部操作栏
            }

        } else {
            binding.layoutBottom.getRoot().setVisibility(View.GONE); // 底部操作栏
        }

        // 跳到顶部
        binding.scrollView.smoothScrollTo(0, 0);
    }

    /**
     * The call, and any permission handling, is left to PermissionUtils.callPhone.
     */
    private void callPhone(String phone) {
        PermissionUtils.callPhone(getActivity(), phone);
    }

    private void showInvoice() {

    }

    /**
     * The dialog only asks for confirmation. cancelOrder does the actual request once the user
     * presses the positive button.
     */
    private void showCancelDialog() {
        if (orderDetail == null) {
            return;
        }
        if (cancelDialog == null) {
            cancelDialog = new CustomerDialogBuilder(getActivity())
                    .setContentRes(R.string.tips)
                    .setTitle("您确定要取消订单吗？")
                    .setPositiveButtonRes(R.string.yes, (popup, v, position) -> {
                        // The dialog is dismissed before the request starts, so a second tap
                        // cannot reach the button while the cancel is in progress.
                        popup.dismiss();

                        cancelOrder();

                    })
                    .setNegativeButton("再想想看", (popup, v, position) -> popup.dismiss())
                    .build();
        }
        cancelDialog.showPopupWindow();
    }

    /**
     * Sends the order code from the bound detail, not from the orderCode field. Only onSuccess is
     * overridden here: it shows a toast and reloads, so the screen redraws with the order's new
     * status.
     */
    private void cancelOrder() {
        if (orderDetail == null) {
            return;
        }
        Map map = new HashMap<>();
        map.put("orderCode", orderDetail.getOrderCode());
        map.put("cancelReason", ""); // 取消原因

        ApiClient.getInstance().cancelOrder(getActivity(), map, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showToast("取消成功");
                // 重新请求接口，更新界面状态
                loadOrderDetail();
            }
        });
    }

    /**
     * Opens the payment screen for this order. When the user comes back, onResume reloads the
     * detail, so the new status appears.
     */
    private void gotoPay() {
        if (orderDetail == null) {
            return;
        }
        SubmitWaimaiOrderActivity.launchForOrder(getActivity(), orderDetail.getOrderCode());
    }


    /**
     * Marks the first index steps as checked and the rest as unchecked. For example, index 3 on a
     * five-step list checks steps 0 to 2 and clears steps 3 and 4. An index at or above the list
     * size checks every step. The update is posted so the view receives the list after layout.
     */
    private void updateStepView(int index) {
        if (stepBeans == null) {
            return;
        }
        for (int i = 0; i < stepBeans.size(); i++) {
            if (i < index) {
                stepBeans.get(i).setChecked(true);
            } else {
                stepBeans.get(i).setChecked(false);
            }
        }
        binding.layoutDeliveryStep.stepView.post(() -> {
            binding.layoutDeliveryStep.stepView.setStepBeanList(stepBeans);
        });
    }

    /**
     * 按 costPrice 合计商品金额
     */
    private double getTotalCostPrice() {
        // Before the first bind there are no goods, so the total is 0. Each price goes through
        // Double.toString into BigDecimal, so 0.1 × 3 sums to exactly 0.3 rather than
        // 0.30000000000000004. An empty list also yields 0.
        if (goodsAdapter == null) {
            return 0.0d;
        }
        BigDecimal bigDecimal = new BigDecimal("0");
        List<OrderGoodsBean> data = goodsAdapter.getData();
        for (OrderGoodsBean itemBean : data) {
            BigDecimal d1 = new BigDecimal(Double.toString(itemBean.getCostPrice()));
            BigDecimal d2 = new BigDecimal(Integer.toString(itemBean.getGoodsQuantity()));
            bigDecimal = bigDecimal.add(d1.multiply(d2));
        }
        // Dividing by 1 at scale 2 with HALF_UP rounds the sum to cents, so 19.995 becomes 20.00.
        return bigDecimal.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Works like getTotalCostPrice but sums goodsPrice × quantity. The result is the
     * struck-through price shown next to the cost total.
     */
    private double getGoodsTotalPrice() {
        if (goodsAdapter == null) {
            return 0.0d;
        }
        BigDecimal bigDecimal = new BigDecimal("0");
        List<OrderGoodsBean> data = goodsAdapter.getData();
        for (OrderGoodsBean itemBean : data) {
            BigDecimal d1 = new BigDecimal(Double.toString(itemBean.getGoodsPrice()));
            BigDecimal d2 = new BigDecimal(Integer.toString(itemBean.getGoodsQuantity()));
            bigDecimal = bigDecimal.add(d1.multiply(d2));
        }
        return bigDecimal.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
