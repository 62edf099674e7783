/*
 * Shows a store order for confirmation and pays for it, either as a new single-item purchase
 * described by a BuyResultBean or as an existing order fetched by its code. initView reads the
 * launch extras into sourceFrom, buyResult, buyType and orderCode and builds the pay-way list, and
 * loadOrder depends on those fields to fill the screen locally or from getOrderDetail. The shared
 * fields payType, coupon, address, orderPreview and orderDetail drive the shown amount
 * (refreshPayAmount, loadPreview, calcPayable) and the request parameters. submitPay checks input,
 * asks for confirmation when paying by member card, then submitOrder sends submitOrder or
 * payOrder, and paymentCallback starts WeChat or Alipay. Payment outcomes return through the
 * WXPayEvent subscriber or the Alipay Handler and end in navigateToResult or navigateToFail.
 */
package com.dorvizo.donco.main.ui.store.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySubmitOrderBinding;
import com.dorvizo.donco.main.modle.bean.my.AddressBean;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;
import com.dorvizo.donco.main.modle.bean.my.PayWayBean;
import com.dorvizo.donco.main.modle.bean.order.OrderGoodsBean;
import com.dorvizo.donco.main.modle.bean.order.TakeCodeBean;
import com.dorvizo.donco.main.modle.bean.pay.AliPayResult;
import com.dorvizo.donco.main.modle.bean.pay.PaymentResultBean;
import com.dorvizo.donco.main.modle.bean.store.BuyResultBean;
import com.dorvizo.donco.main.modle.bean.store.OrderDetailBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.takeout.DiscountCouponBean;
import com.dorvizo.donco.main.modle.bean.takeout.OrderPreviewBean;
import com.dorvizo.donco.main.modle.bean.takeout.QGSSubmitGoodsBean;
import com.dorvizo.donco.main.modle.event.CouponMessageEvent;
import com.dorvizo.donco.main.modle.event.LoginEvent;
import com.dorvizo.donco.main.modle.event.WXPayEvent;
import com.dorvizo.donco.main.popup.PayMethodPopup;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.my.activity.AddressManageActivity;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.store.adapter.SubmitOrderGoodsAdapter;
import com.dorvizo.donco.main.ui.store.adapter.SubmitPayWayAdapter;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.PayManager;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;

/**
 * description：提交订单页
 */

public class SubmitOrderActivity extends BaseActivity<ActivitySubmitOrderBinding> {

    /**
     * 跳转标志常量
     */
    public static final int FROM_RESULT = 0;
    /**
     * Values of the "from" extra: FROM_RESULT builds a new order from a BuyResultBean, and
     * FROM_CODE pays an order that already exists and is identified by its code.
     */
    public static final int FROM_CODE = 1;

    /**
     * 配送
     * 自取
     */
    private int MODE_DELIVERY = 1;
    /**
     * These values match the case labels 1 and 2 in setModeVisibility, and MODE_NONE (0) falls
     * through to its default branch.
     */
    private int MODE_PICKUP = 2;

    /**
     * 订单详情
     */
    private OrderDetailBean orderDetail;
    /**
     * Server-computed preview stored by loadPreview, used only on the new-purchase path; it stays
     * null until a preview succeeds and a failed request leaves the previous value in place.
     */
    private OrderPreviewBean orderPreview;
    private BuyResultBean buyResult; // 下单参数
    /**
     * Delivery address chosen through onAddressEvent; a new delivery order cannot be submitted
     * while it is null.
     */
    private AddressBean address;
    /**
     * Set from CouponMessageEvent, which may also carry null to clear the selection;
     * buildDiscountList turns it into at most one discount entry.
     */
    private CouponBean coupon; // 优惠券
    /**
     * Last response of a submit or pay request, kept so navigateToResult can look up the pickup
     * code by its order code.
     */
    private PaymentResultBean paymentResult; // 支付参数
    private PayMethodPopup payMethodPopup;

    /**
     * 商品
     */
    private ArrayList<OrderGoodsBean> goodsList;
    /**
     * Uses the same list instance as goodsList, so the fill methods clear and refill that list and
     * then hand it back to the adapter.
     */
    private SubmitOrderGoodsAdapter goodsAdapter;

    /**
     * 支付
     */
    private int[] payIcons = {R.drawable.icon_pay_mek, R.drawable.icon_pay_wx, R.drawable.icon_alipay};
    /**
     * payIcons, payNames and payTypes are parallel arrays read by the same index: index 0 is the
     * member card with type 3, index 1 WeChat with type 1 and index 2 Alipay with type 2.
     */
    private String[] payNames = {"会员卡支付", "微信支付", "支付宝支付"};
    /**
     * payTypes[0] is the card type that submitPay and submitOrder compare payType against, and
     * these codes match the payMethod strings "1", "2" and "3" handled in paymentCallback.
     */
    private int[] payTypes = {3, 1, 2};
    /**
     * payType holds the selected pay type code; sourceFrom defaults to FROM_RESULT when no "from"
     * extra is present.
     */
    private int payType, sourceFrom = FROM_RESULT;
    /**
     * For existing orders this is overwritten in fillOrderDetail from whether the order has an
     * address.
     */
    private int buyType = TYPE_SELF_PICKUP;

    private SubmitPayWayAdapter payWayAdapter;
    private List<PayWayBean> payWays;

    /**
     * Only filled on the FROM_CODE path; while it stays empty, loadOrder makes no request.
     */
    private String orderCode = "";
    /**
     * Created in initView and handed to PayManager.aliPay so the Alipay result comes back to
     * handleAliPayMessage on this activity.
     */
    private Handler handler;

    private static final int TYPE_SELF_PICKUP = 1;
    private static final int TYPE_DELIVERY = 2;
    /**
     * Passed to setModeVisibility for a new delivery order that has no address yet, which shows
     * the add-consignee prompt.
     */
    private int MODE_NONE = 0;

    // 下单与支付请求的结果回调：1 微信，2 支付宝，3 会员卡
    ResultCallback<PaymentResultBean> paymentCallback = new ResultCallback<PaymentResultBean>() {
        @Override
        public void onError(ErrorInfo error) {
            // Error codes -39 and -40 skip the default error handling; -39 opens the recharge
            // dialog through handleErrorCode, and -40 gets no further action because
            // handleErrorCode only checks -39.
            if (error.getErrorCode() != -39 && error.getErrorCode() != -40) {
                super.onError(error);
            } else {
                handleErrorCode(error.getErrorCode());
            }
        }

        @Override
        public void onSuccess(PaymentResultBean result) {
            // Stored before the null check, so a null response also clears paymentResult and
            // navigateToResult then goes to the generic success page.
            paymentResult = result;
            if (paymentResult == null) {
                return;
            }
            switch (paymentResult.getPayMethod()) {
                case "1":
                    // When the server reports the order as already paid, no payment SDK is started
                    // and the user goes to the main page on the all-orders tab.
                    if (paymentResult.isPayed()) {
                        showToast("您已支付");
                        AppUtils.toMainPage(getActivity(), true, OrderFragment.TAB_ALL);
                    } else {
                        try {
                            // For WeChat the payment request string is parsed as JSON; if parsing
                            // or starting the pay fails, the exception is only printed and the
                            // screen stays as it is.
                            JSONObject json = new JSONObject(paymentResult.getPaymentrequest());
                            PayManager.getInstance().wxPay(getActivity(), WXPayEntryActivity.PAY_TYPE_ORDER, json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case "2":
                    if (paymentResult.isPayed()) {
                        showToast("您已支付");
                        AppUtils.toMainPage(getActivity(), true, OrderFragment.TAB_ALL);
                    } else {
                        // initView already creates the handler, so this only creates one when it
                        // is still missing.
                        if (handler == null) {
                            handler = new WeakActivityHandler(SubmitOrderActivity.this);
                        }
                        // Alipay reports back through this handler, which forwards the message to
                        // handleAliPayMessage.
                        PayManager.getInstance().aliPay(getActivity(), paymentResult.getPaymentrequest(), handler);
                    }
                    break;
                case "3":
                    // For card payments the server settles the charge itself; only a response
                    // marked as paid leads to the result page, and any other response leaves the
                    // screen unchanged.
                    if (paymentResult.isPayed()) {
                        navigateToResult();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_submit_order;
    }

    @Override
    public int getRegisterMode() {
        return 1;
    }

    @Override
    public void initView() {
        // The adapter is given the empty list now and receives the same list again after loadOrder
        // fills it.
        goodsList = new ArrayList<>();
        goodsAdapter = new SubmitOrderGoodsAdapter();
        goodsAdapter.setNewData(goodsList);
        LinearLayoutManager dataManager = new LinearLayoutManager(getActivity());
        dataManager.setOrientation(RecyclerView.VERTICAL);
        binding.productInfoLayout.goodsRecyclerView.setLayoutManager(dataManager);
        binding.payWayLayout.payWayRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Goods rows get 10dp spacing, and pay-way rows get a divider inset by 12dp on both sides.
        binding.productInfoLayout.goodsRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10.0F), 1));
        binding.payWayLayout.payWayRecyclerView.addItemDecoration(new CustomDecoration(getActivity(), 1, R.drawable.item_divider,
                DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F)));
        // Both lists sit inside a scrolling page, so their own nested scrolling and touch focus
        // are turned off.
        binding.productInfoLayout.goodsRecyclerView.setNestedScrollingEnabled(false);
        binding.productInfoLayout.goodsRecyclerView.setFocusableInTouchMode(false);
        binding.payWayLayout.payWayRecyclerView.setNestedScrollingEnabled(false);
        binding.payWayLayout.payWayRecyclerView.setFocusableInTouchMode(false);
        goodsAdapter.bindToRecyclerView(binding.productInfoLayout.goodsRecyclerView);

        // Extras come from startWithResult or startWithOrderCode; without extras the defaults
        // stay, so sourceFrom is FROM_RESULT with a null buyResult.
        Bundle bundle = getIntent().getExtras();

        handler = new WeakActivityHandler(this);

        if (bundle != null) {
            if (bundle.containsKey("from")) {
                sourceFrom = bundle.getInt("from", FROM_RESULT);
            }
            if (sourceFrom == FROM_RESULT) {
                if (bundle.containsKey("result")) {
                    buyResult = (BuyResultBean) bundle.getSerializable("result");
                }
                if (bundle.containsKey("buytype")) {
                    buyType = bundle.getInt("buytype");
                }
                // A new purchase keeps contact, address, coupon and remark editable; an existing
                // order shows them read-only because they were fixed when it was created.
                setViewsEnabled(true);
            } else {
                if (bundle.containsKey("code")) {
                    orderCode = bundle.getString("code");
                }
                setViewsEnabled(false);
            }
        }

        payWays = new ArrayList<>();

        // Starting at index 1 leaves out the member card, so an existing order offers only WeChat
        // and Alipay and the default payType below becomes 1 instead of 3.
        for (int i = (sourceFrom == FROM_RESULT ? 0 : 1); i < payNames.length; i++) { // 支付已有订单时不提供会员卡支付
            PayWayBean item = new PayWayBean();
            item.setIcon(payIcons[i]);
            item.setName(payNames[i]);
            item.setType(payTypes[i]);
            if (payTypes[i] == 3) {
                CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
                if (cardInfo != null) {
                    // Double.parseDouble throws NumberFormatException if totalmoney is not a
                    // numeric string, and a missing card leaves the balance unset.
                    item.setBalance(Double.parseDouble(cardInfo.getTotalmoney()));
                }
                item.setTag("享会员价");
            }
            payWays.add(item);
        }
        // The first listed way becomes the initial payType: the member card (3) for a new
        // purchase, WeChat (1) for an existing order.
        if (payWays.size() > 0) {
            payType = payWays.get(0).getType();
        }
        payWayAdapter = new SubmitPayWayAdapter();
        payWayAdapter.setNewData(payWays);
        payWayAdapter.bindToRecyclerView(binding.payWayLayout.payWayRecyclerView);
    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this);
        binding.userInfoLayout.addConsigneeLayout.setOnClickListener(this);
        binding.userInfoLayout.consigneeInfoText.setOnClickListener(this);
        binding.productInfoLayout.couponLayout.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);

        // Changing the pay way also refreshes the amount, because card payment is priced at cost
        // price and the other ways at the regular price.
        payWayAdapter.setOnItemClickListener((adapter, view, position) -> {
            PayWayBean payWay = payWayAdapter.getItem(position);
            if (payWay == null) {
                return;
            }
            payWayAdapter.setSelectedPosition(position);
            payType = payWay.getType();
            // For a new purchase this sends a new preview request each time an item is tapped.
            refreshPayAmount();
        });
    }

    public static void startWithResult(Context context, BuyResultBean result, int buyType) {
        // A null result launches nothing, so the activity is never opened on the FROM_RESULT path
        // without its data.
        if (result == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("from", FROM_RESULT);
        bundle.putSerializable("result", result);
        bundle.putInt("buytype", buyType);
        ActivityUtils.startActivity(context, SubmitOrderActivity.class, bundle);
    }

    public static void startWithOrderCode(Context context, String code) {
        // An empty code launches nothing, because loadOrder would have nothing to fetch.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("from", FROM_CODE);
        bundle.putString("code", code);
        ActivityUtils.startActivity(context, SubmitOrderActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadOrder runs after super.onCreate and relies on sourceFrom, buyResult, buyType and
        // orderCode already being set from the extras.
        loadOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the stored member card information; onCardInfoEvent rereads the card balance
        // when a LoginEvent arrives.
        AppUtils.refreshCardInfo(getActivity());
    }

    @Override
    public void onSingleClick(View view) {
        // The view IDs here are the ones listened to in initData through the binding fields.
        switch (view.getId()) {
            case R.id.mBtnPay:
                submitPay();
                break;
            case R.id.mIbBack:
                onBackPressed();
                break;
            case R.id.mTvCneeInfo:
            case R.id.rl_add_complete_cnee_info:
                openAddressManage();
                break;
            case R.id.rl_coupon:
                openCouponSelect();
                break;
            default:
                break;
        }
    }

    /**
     * 加载订单
     */
    private void loadOrder() {
        // A new purchase is filled from the passed BuyResultBean with no request; an existing
        // order needs its full details from the server first.
        if (sourceFrom == FROM_RESULT) {
            fillFromBuyResult(buyResult);
        } else {
            // With no code the screen stays empty and no request is sent.
            if (TextUtils.isEmpty(orderCode)) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("orderCode", orderCode);
            ApiClient.getInstance().getOrderDetail(getActivity(), params, OrderDetailBean.class,
                    new ResultCallback<OrderDetailBean>() {
                        @Override
                        public void onSuccess(OrderDetailBean result) {
                            onOrderLoaded(result);
                        }
                    });
        }
    }

    private void fillFromBuyResult(BuyResultBean result) {
        if (result == null) {
            return;
        }
        // A new purchase always has a single goods line, built here from the buy result fields.
        binding.productInfoLayout.storeNameText.setText(result.getStoreName());
        // Anything other than pickup uses MODE_NONE, so the add-consignee prompt shows until
        // onAddressEvent switches to the delivery layout.
        if (buyType == TYPE_SELF_PICKUP) {
            setModeVisibility(MODE_PICKUP);
            binding.extraInfoLayout.timeLabelText.setText(getString(R.string.pick_up_time));
        } else {
            setModeVisibility(MODE_NONE);
            binding.extraInfoLayout.timeLabelText.setText(getString(R.string.send_time));
        }
        // The same take time is stored on the goods bean below, and it is also sent as takeTime
        // when the order is submitted.
        binding.extraInfoLayout.timeText.setText(DateUtils.formatTimeSlot(result.getTakeTime()));
        goodsList.clear();
        OrderGoodsBean goodsBean = new OrderGoodsBean();
        goodsBean.setGoodsTitle(result.getTitle());
        goodsBean.setGoodsImage(result.getImageUrl());
        goodsBean.setGoodsPrice(result.getPrice());
        goodsBean.setCostPrice(result.getCostPrice());
        goodsBean.setGoodsQuantity(result.getQuantity());
        goodsBean.setGoodsPropery(result.getGoodsProperty());
        goodsBean.setGoodsBaseId(result.getGoodsId());
        goodsBean.setProductBaseId(result.getProductBaseId());
        goodsBean.setGoodsRelationId(result.getGoodsRelationId());
        goodsBean.setConfrimReceiveTime(result.getTakeTime());
        goodsBean.setOrderType(buyType);
        goodsList.add(goodsBean);
        goodsAdapter.setNewData(goodsList);
        // The price line shows the cost-price total first and the regular total struck through
        // after it; for example price 12.5, cost 10 and quantity 2 show the totals 20 and 25,
        // formatted by StringUtils.formatDecimal.
        SpanUtils.with(binding.productInfoLayout.priceText)
                .append(String.format("¥%s", StringUtils.formatDecimal(calcCostPrice())))
                .setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(9.0F))
                .append(String.format("¥%s", StringUtils.formatDecimal(calcOriginalPrice())))
                .setStrikethrough()
                .setItalic()
                .setFontSize(10, true)
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
        // On this path refreshPayAmount asks the server for a preview instead of computing the
        // amount locally.
        refreshPayAmount();
    }

    private void onOrderLoaded(OrderDetailBean result) {
        if (result == null) {
            return;
        }
        // A null response leaves orderDetail unset, so calcPayable keeps returning 0 and
        // refreshPayAmount draws nothing.
        orderDetail = result;
        fillOrderDetail();
    }

    private void fillOrderDetail() {
        // The delivery mode is not sent with the order details, so it is taken from the address:
        // an empty or null address means pickup, anything else means delivery.
        buyType = TextUtils.isEmpty(orderDetail.getAddress()) ? TYPE_SELF_PICKUP : TYPE_DELIVERY;
        binding.productInfoLayout.storeNameText.setText(orderDetail.getStoreName());
        if (buyType == TYPE_SELF_PICKUP) {
            setModeVisibility(MODE_PICKUP);
            // For pickup the stored contact fills the name and phone inputs, which
            // setViewsEnabled(false) has already made read-only.
            binding.userInfoLayout.nameInput.setText(orderDetail.getContactName());
            binding.userInfoLayout.phoneInput.setText(orderDetail.getContactPhone());
            binding.extraInfoLayout.timeLabelText.setText(getString(R.string.pick_up_time));
        } else {
            setModeVisibility(MODE_DELIVERY);
            // For delivery the contact is shown as name and phone in bold on one line, with the
            // address in smaller gray text on the next line.
            SpanUtils.with(binding.userInfoLayout.consigneeInfoText)
                    .append(orderDetail.getContactName())
                    .setForegroundColor(getResources().getColor(R.color.black_222))
                    .setFontSize(15, true)
                    .setBold()
                    .appendSpace(DensityUtils.dp2px(16.0F))
                    .append(orderDetail.getContactPhone())
                    .setForegroundColor(getResources().getColor(R.color.black_222))
                    .setFontSize(15, true)
                    .setBold()
                    .appendLine()
                    .append(orderDetail.getAddress())
                    .setForegroundColor(getResources().getColor(R.color.gray_888))
                    .setFontSize(12, true)
                    .create();
            binding.extraInfoLayout.timeLabelText.setText(getString(R.string.send_time));
        }
        binding.extraInfoLayout.timeText.setText(DateUtils.formatTimeSlot(orderDetail.getConfrimReceiveTime()));
        goodsList.clear();
        // The server goods beans are copied into the adapter list and then stamped below with the
        // order's receive time and type, which the server does not give per item.
        goodsList.addAll(orderDetail.getOrderGoodsList());
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setConfrimReceiveTime(orderDetail.getConfrimReceiveTime());
            goodsList.get(i).setOrderType(orderDetail.getOrderType());
        }
        goodsAdapter.setNewData(goodsList);
        // Same cost-price and struck-through regular-price line as in fillFromBuyResult, now
        // summed over every goods item.
        SpanUtils.with(binding.productInfoLayout.priceText)
                .append(String.format("¥%s", StringUtils.formatDecimal(calcCostPrice())))
                .setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(9.0F))
                .append(String.format("¥%s", StringUtils.formatDecimal(calcOriginalPrice())))
                .setStrikethrough()
                .setItalic()
                .setFontSize(10, true)
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
        String title = "";
        // Only the first discount entry is read, and its name is shown only when its type is 1,
        // the type buildDiscountList gives coupons.
        if (orderDetail.getDiscountList() != null && !orderDetail.getDiscountList().isEmpty()) {
            DiscountCouponBean discountCoupon = orderDetail.getDiscountList().get(0);
            if (discountCoupon.getDiscountCouponType() == 1) {
                title = discountCoupon.getDiscountCouponName();
            }
        }
        binding.productInfoLayout.couponNameText.setText(title);
        binding.extraInfoLayout.remarkInput.setText(orderDetail.getRemark());
        // On the FROM_CODE path this computes the amount locally from orderDetail and does not
        // request a preview.
        refreshPayAmount();
    }

    private void setViewsEnabled(boolean enable) {
        // Only enabled state changes here; visibility of these views is handled separately by
        // setModeVisibility.
        binding.userInfoLayout.addConsigneeLayout.setEnabled(enable);
        binding.userInfoLayout.consigneeInfoText.setEnabled(enable);
        binding.userInfoLayout.nameInput.setEnabled(enable);
        binding.userInfoLayout.phoneInput.setEnabled(enable);
        binding.productInfoLayout.couponLayout.setEnabled(enable);
        binding.extraInfoLayout.remarkInput.setEnabled(enable);
    }

    private void setModeVisibility(int mode) {
        // Mode 1 shows the consignee text for delivery, mode 2 shows the pickup contact inputs,
        // and any other value shows the add-consignee prompt with the delivery block.
        switch (mode) {
            case 1: // delivery
                binding.userInfoLayout.addConsigneeLayout.setVisibility(View.GONE);
                binding.userInfoLayout.consigneeInfoText.setVisibility(View.VISIBLE);
                binding.userInfoLayout.pickupContactLayout.setVisibility(View.GONE);
                binding.productInfoLayout.deliveryInfoLayout.setVisibility(View.VISIBLE);
                break;
            case 2: // pickup
                binding.userInfoLayout.addConsigneeLayout.setVisibility(View.GONE);
                binding.userInfoLayout.consigneeInfoText.setVisibility(View.GONE);
                binding.userInfoLayout.pickupContactLayout.setVisibility(View.VISIBLE);
                binding.productInfoLayout.deliveryInfoLayout.setVisibility(View.GONE);
                break;
            default:
                binding.userInfoLayout.addConsigneeLayout.setVisibility(View.VISIBLE);
                binding.userInfoLayout.consigneeInfoText.setVisibility(View.GONE);
                binding.userInfoLayout.pickupContactLayout.setVisibility(View.GONE);
                binding.productInfoLayout.deliveryInfoLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressBean address) {
        // A null address is ignored and the previous address, if any, stays selected.
        if (address == null) {
            return;
        }
        this.address = address;
        // A chosen address always switches to the delivery layout, including the MODE_NONE state
        // set in fillFromBuyResult.
        setModeVisibility(MODE_DELIVERY);
        SpanUtils.with(binding.userInfoLayout.consigneeInfoText)
                .append(address.getRealName())
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .setFontSize(15, true)
                .setBold()
                .appendSpace(DensityUtils.dp2px(16.0F))
                .append(address.getPhone())
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .setFontSize(15, true)
                .setBold()
                .appendLine()
                .append(address.getFullAddress())
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .setFontSize(12, true)
                .create();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(CouponMessageEvent event) {
        // The event's coupon may be null, which clears the selection; refreshCoupon then updates
        // the label and the amount.
        coupon = event.getCoupon();
        refreshCoupon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayEvent event) {
        // Only events tagged PAY_TYPE_ORDER are handled here, so WeChat payments started from
        // other screens don't move this one.
        if (event.getType() != WXPayEntryActivity.PAY_TYPE_ORDER) {
            return;
        }
        BaseResp resp = event.getResp();
        if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the WeChat SDK an errCode of 0 means success; any other code, including a user
            // cancel, goes to the failure path.
            if (resp.errCode != 0) {
                navigateToFail();
            } else {
                navigateToResult();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardInfoEvent(LoginEvent event) {
        // Skips events that arrive before initView has built the pay-way list and adapter.
        if (payWays == null || payWays.size() <= 0 || payWayAdapter == null) {
            return;
        }
        CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
        for (PayWayBean payWay : payWays) {
            if (payWay.getType() == 3) {
                // The card row is the only entry of type 3; without a card its balance shows 0,
                // and a non-numeric totalmoney makes parseDouble throw.
                payWay.setBalance(cardInfo == null ? 0 : Double.parseDouble(cardInfo.getTotalmoney()));
                break;
            }
        }
        payWayAdapter.notifyDataSetChanged();
    }

    private void handleErrorCode(int code) {
        // Only -39 gets an action; the callback sends no other code here.
        if (code == -39) {
            AppUtils.showRechargeDialog(getActivity());
        }
    }

    private void submitPayment(Map<String, Object> params) {
        // Creates a new order and, depending on payMethod, starts the payment through the shared
        // paymentCallback.
        ApiClient.getInstance().submitOrder(getActivity(), params, PaymentResultBean.class, paymentCallback);
    }

    private void openAddressManage() {
        // Opens address management; the chosen address comes back through onAddressEvent.
        AddressManageActivity.startAddressManage(getActivity(), 0, true);
    }

    private void submitOrder() {
        // A current store is needed for the storeId of a new order, and without one the tap does
        // nothing.
        StoreBean currentStore = AppUtils.getCurrentStore();
        if (currentStore == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (sourceFrom == FROM_RESULT) {
            if (buyResult == null) {
                return;
            }
            if (buyType == TYPE_SELF_PICKUP) {
                // The name is trimmed and inner spaces are removed, so " Li Ming " becomes
                // "LiMing"; a null Editable counts as empty.
                String name = (binding.userInfoLayout.nameInput.getText() == null ? "" : binding.userInfoLayout.nameInput.getText().toString().trim().replaceAll(" ", ""));
                String phone = (binding.userInfoLayout.phoneInput.getText() == null ? "" : binding.userInfoLayout.phoneInput.getText().toString().trim());
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写提货人姓名");
                    return;
                }
                // checkPhoneNumber decides validity, and a failed check stops the submission here.
                if (!UiUtils.checkPhoneNumber(getActivity(), phone)) {
                    return;
                }
                params.put("contactName", name);
                params.put("contactPhone", phone);
            } else {
                if (address == null) {
                    showToast("请完善收货人信息");
                    return;
                }
                params.put("contactName", address.getRealName());
                params.put("contactPhone", address.getPhone());
                params.put("consigneeId", address.getConsigneeId());
            }

            // The card number is sent as an empty string for WeChat and Alipay.
            String cardNo = "";
            if (payType == payTypes[0]) {
                if (!AppUtils.hasMemberCard(getActivity())) {
                    AppUtils.showBindCardDialog(getActivity());
                    return;
                }
                CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
                // hasMemberCard passed just above, and cardInfo is read from
                // AppUtils.getMemberCard.
                cardNo = cardInfo.getCardno();
            } else {
                // A selected coupon can only be used with card payment, so choosing WeChat or
                // Alipay with a coupon stops the submission.
                List<DiscountCouponBean> discountList = buildDiscountList();
                if (!discountList.isEmpty()) {
                    showToast("优惠券只能与会员卡一起使用");
                    return;
                }
            }
            // Single-item payload: storeId, goodsList, orderType, takeTime, remark, payMethod,
            // payCardNO and discountList, sent with submitOrder.
            params.put("storeId", currentStore.getStoreId());
            params.put("goodsList", buildGoodsList());
            params.put("orderType", buyType);
            params.put("takeTime", buyResult.getTakeTime());
            params.put("remark", binding.extraInfoLayout.remarkInput.getText().toString().trim());
            params.put("payMethod", payType);
            params.put("payCardNO", cardNo);
            params.put("discountList", buildDiscountList());
            submitPayment(params);
        } else {
            // An existing order needs only its code, the pay method and the card number, because
            // the goods, contact and discounts were fixed when it was created.
            if (orderDetail == null) {
                return;
            }
            String cardNo = "";
            if (payType == payTypes[0]) {
                if (!AppUtils.hasMemberCard(getActivity())) {
                    AppUtils.showBindCardDialog(getActivity());
                    return;
                }
                CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
                cardNo = cardInfo.getCardno();
            } else {
                // A discount already attached to the order likewise blocks payment by WeChat or
                // Alipay.
                if (orderDetail.getDiscountList() == null || orderDetail.getDiscountList().isEmpty()) {
                } else {
                    showToast("优惠券只能与会员卡一起使用");
                    return;
                }
            }
            params.put("orderCode", orderDetail.getOrderCode());
            params.put("payMethod", payType);
            params.put("payCardNO", cardNo);
            submitOrderRequest(params);
        }
    }

    private void submitOrderRequest(Map<String, Object> params) {
        // Pays an order that already exists, sharing paymentCallback with the new-order request so
        // both end the same way.
        ApiClient.getInstance().payOrder(getActivity(), params, PaymentResultBean.class, paymentCallback);
    }

    private void openCouponSelect() {
        // This reads buyResult, which is only set on the FROM_RESULT path; for existing orders the
        // coupon row is disabled by setViewsEnabled(false), so it does not reach this call.
        SelectMyCouponActivity.launch(getActivity(), AppUtils.getCurrentStore(),
                buyType, buyResult.getTakeTime(), goodsList, coupon, SelectMyCouponActivity.FROM_SHOP);
    }

    private void submitPay() {
        // These checks match the ones in submitOrder, so missing contact or address is reported
        // before the card confirmation popup appears.
        if (sourceFrom == FROM_RESULT) {
            if (buyResult == null) {
                return;
            }
            if (buyType == TYPE_SELF_PICKUP) {
                String name = binding.userInfoLayout.nameInput.getText().toString().trim().replaceAll(" ", "");
                String phone = binding.userInfoLayout.phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写提货人姓名");
                    return;
                }
                if (!UiUtils.checkPhoneNumber(getActivity(), phone)) {
                    return;
                }
            } else {
                if (address == null) {
                    showToast("请添加收货人信息");
                    return;
                }
            }
        }
        // Card payment first shows a confirmation popup with the amount to pay, and only its
        // confirm button goes on to submitOrder; the other ways submit at once.
        if (payType == payTypes[0]) { // 会员卡支付
            if (!AppUtils.hasMemberCard(getActivity())) {
                AppUtils.showBindCardDialog(getActivity());
                return;
            }
            // Same amount as the one loadPreview draws: with a preview the card price is the
            // preview amount minus the gap between regular and cost totals, so a preview amount of
            // 30 with totals 25 and 20 gives 25; a negative amount shows as 0.
            double pay = calcPayable();
            if (orderPreview != null) {
                if (payType == payTypes[0]) {
                    pay = orderPreview.getPayAmount()
                            - Math.abs(calcOriginalPrice() - calcCostPrice());
                } else {
                    pay = orderPreview.getPayAmount();
                }
            }
            showPayPopup("会员卡", StringUtils.formatDecimal(pay < 0 ? 0 : pay));
        } else {
            submitOrder();
        }
    }

    private void showPayPopup(String payMethod, String price) {
        // The popup and its listener are created once and reused; on later taps only the method
        // and price are updated.
        if (payMethodPopup == null) {
            payMethodPopup = new PayMethodPopup(getActivity()).setOnConfirmListener(window -> {
                window.dismiss();
                submitOrder();
            });
        }
        payMethodPopup.setPayMethod(payMethod).setPrice(price);
        // Skips showing again while the popup is already open, so repeated taps don't stack
        // windows.
        if (!payMethodPopup.isShowing()) {
            payMethodPopup.showPopupWindow();
        }
    }

    private List<QGSSubmitGoodsBean> buildGoodsList() {
        // Each goods line becomes one submit bean with its IDs, quantity and regular price; an
        // empty goodsList gives an empty list.
        List<QGSSubmitGoodsBean> list = new ArrayList<>();
        for (OrderGoodsBean goods : goodsList) {
            QGSSubmitGoodsBean bean = new QGSSubmitGoodsBean();
            bean.setGoodsBaseId(goods.getGoodsBaseId());
            bean.setGoodsQuantity(goods.getGoodsQuantity());
            bean.setGoodsRelationId(goods.getGoodsRelationId());
            bean.setPrice(goods.getGoodsPrice());
            list.add(bean);
        }
        return list;
    }

    private List<DiscountCouponBean> buildDiscountList() {
        // Gives an empty list with no coupon and otherwise exactly one entry of type 1 built from
        // the coupon's ticket ID, name, card number and je amount.
        List<DiscountCouponBean> discountList = new ArrayList<>();
        if (coupon != null) {
            DiscountCouponBean bean = new DiscountCouponBean();
            bean.setDiscountCouponId(coupon.getTicketid());
            bean.setDiscountCouponName(coupon.getTicketname());
            bean.setCardNo(coupon.getCardno());
            bean.setDiscountCouponMoney(coupon.getJe());
            bean.setDiscountCouponType(1);
            discountList.add(bean);
        }
        return discountList;
    }

    private void loadPreview() {
        StoreBean currentStore = AppUtils.getCurrentStore();
        // The preview covers the goods and the selected coupon; storeId is left out when there is
        // no current store, and the request is still sent.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsList", buildGoodsList());
        params.put("discountList", buildDiscountList());
        if (currentStore != null) {
            params.put("storeId", currentStore.getStoreId());
        }
        ApiClient.getInstance().previewOrder(getActivity(), params, OrderPreviewBean.class,
                new ResultCallback<OrderPreviewBean>() {
                    @Override
                    public void onError(ErrorInfo error) {
                        // A failed preview only shows a hint that the amount is approximate;
                        // orderPreview keeps its earlier value.
                        showToast("以下实际支付价格仅供参考，以实际付款为准.");
                    }

                    @Override
                    public void onSuccess(OrderPreviewBean result) {
                        // Only the response is stored here; the amount is drawn in onFinish.
                        orderPreview = result;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Drawn here rather than in onSuccess so the label also appears when no
                        // preview is available: calcPayable gives the local amount, and a preview
                        // replaces it as in submitPay.
                        double pay = calcPayable();
                        if (orderPreview != null) {
                            if (payType == payTypes[0]) {
                                pay = orderPreview.getPayAmount()
                                        - Math.abs(calcOriginalPrice() - calcCostPrice());
                            } else {
                                pay = orderPreview.getPayAmount();
                            }
                        }

                        // An amount of zero or less is shown as ¥0, and the rest is formatted by
                        // StringUtils.formatDecimal.
                        SpanUtils.with(binding.titleText)
                                .append(getString(R.string.real_pay))
                                .setForegroundColor(getResources().getColor(R.color.gray_888))
                                .setFontSize(12, true).appendSpace(DensityUtils.dp2px(5.0F))
                                .append(String.format("¥%s", (pay <= 0 ? 0 : StringUtils.formatDecimal(pay))))
                                .setForegroundColor(getResources().getColor(R.color.black_222))
                                .setFontSize(20, true).setTypeface(Typeface.MONOSPACE)
                                .setBold().create();
                    }
                });
    }

    private void refreshCoupon() {
        // A null coupon clears the label; either way the amount is recalculated because
        // calcPayable subtracts the coupon's je value.
        if (coupon == null) {
            binding.productInfoLayout.couponNameText.setText("");
        } else {
            binding.productInfoLayout.couponNameText.setText(coupon.getTicketname());
        }
        refreshPayAmount();
    }

    private void refreshPayAmount() {
        // Existing orders are priced locally from orderDetail, and nothing is drawn until the
        // details have loaded.
        if (sourceFrom == FROM_CODE) {
            if (orderDetail != null) {
                double pay = calcPayable();
                SpanUtils.with(binding.titleText)
                        .append(getString(R.string.real_pay))
                        .setForegroundColor(getResources().getColor(R.color.gray_888))
                        .setFontSize(12, true).appendSpace(DensityUtils.dp2px(5.0F))
                        .append(String.format("¥%s", (pay <= 0 ? 0 : StringUtils.formatDecimal(pay))))
                        .setForegroundColor(getResources().getColor(R.color.black_222))
                        .setFontSize(20, true).setTypeface(Typeface.MONOSPACE)
                        .setBold().create();
            }
        } else {
            // New purchases always ask the server, so every change of coupon or pay way sends a
            // new preview request.
            loadPreview();
        }
    }

    private double calcPayable() {
        // Card payment (type 3) is based on the cost-price total and other ways on the regular
        // total, minus the coupon or the order's discount; for example totals 25 and 20 with a
        // coupon of 5 give 15 by card and 20 otherwise. The result is not clamped, so callers show
        // negatives as 0.
        double originalPrice = payType == 3 ? calcCostPrice() : calcOriginalPrice();
        double discount = 0;
        if (sourceFrom == FROM_RESULT) {
            // Without a loaded order the amount is 0 whatever the pay way.
            if (buyResult == null) {
                return 0;
            }
            if (coupon != null) {
                discount = coupon.getJe();
            }
        } else {
            if (orderDetail == null) {
                return 0;
            }
            discount = orderDetail.getDiscountMoney();
        }
        return originalPrice - discount;
    }

    private double calcOriginalPrice() {
        // Amounts go through BigDecimal built from Double.toString so that, for example, 0.1 times
        // 3 adds up to exactly 0.3 rather than a binary rounding error.
        BigDecimal originalPrice = new BigDecimal("0");
        if (sourceFrom == FROM_RESULT) {
            if (buyResult != null) {
                originalPrice = originalPrice.add(new BigDecimal(Double.toString(buyResult.getPrice()))
                        .multiply(new BigDecimal(Integer.toString(buyResult.getQuantity()))));
            }
        } else {
            if (orderDetail != null && orderDetail.getOrderGoodsList() != null) {
                for (OrderGoodsBean item : orderDetail.getOrderGoodsList()) {
                    originalPrice = originalPrice.add(new BigDecimal(Double.toString(item.getGoodsPrice()))
                            .multiply(new BigDecimal(Integer.toString(item.getGoodsQuantity()))));
                }
            }
        }
        // Dividing by 1 with scale 2 and HALF_UP only rounds to cents, so 12.345 becomes 12.35; a
        // null buyResult or goods list gives 0.
        return originalPrice.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private double calcCostPrice() {
        // Same summing as calcOriginalPrice but over cost prices, giving the card-price total.
        BigDecimal costPrice = new BigDecimal("0");
        if (sourceFrom == FROM_RESULT) {
            if (buyResult != null) {
                costPrice = costPrice.add(new BigDecimal(Double.toString(buyResult.getCostPrice()))
                        .multiply(new BigDecimal(Integer.toString(buyResult.getQuantity()))));
            }
        } else {
            if (orderDetail != null && orderDetail.getOrderGoodsList() != null) {
                for (OrderGoodsBean item : orderDetail.getOrderGoodsList()) {
                    costPrice = costPrice.add(new BigDecimal(Double.toString(item.getCostPrice()))
                            .multiply(new BigDecimal(Integer.toString(item.getGoodsQuantity()))));
                }
            }
        }
        // Rounded to two decimals with HALF_UP, like the regular total.
        return costPrice.divide(new BigDecimal("1"), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void navigateToFail() {
        // A failed or cancelled payment sends the user to the main page on the pending-payment
        // tab, where the unpaid order can be paid later.
        showToast("支付失败");
        AppUtils.toMainPage(getActivity(), true, OrderFragment.TAB_PENDING_PAY);
    }

    private void navigateToResult() {
        // Delivery orders, or a missing payment result, go straight to the success page without a
        // pickup code; pickup orders first fetch their code by the paid order's code.
        if (buyType == TYPE_DELIVERY || paymentResult == null) {
            AppUtils.toSuccessPage(getActivity(), SuccessActivity.WAY_PAY, null, true);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("ordercode", paymentResult.getOrderCode());
            ApiClient.getInstance().getTakeCode(getActivity(), params, TakeCodeBean.class,
                    new ResultCallback<TakeCodeBean>() {
                        @Override
                        public void onSuccess(TakeCodeBean result) {
                            // A null response still opens the success page, with an empty code.
                            AppUtils.toSuccessPage(getActivity(), SuccessActivity.WAY_PAY,
                                    (result == null ? "" : result.getTakeCode()), true);
                        }
                    });
        }
    }

    public void handleAliPayMessage(Message msg) {
        // Only MSG_ALI_PAY messages are handled; any other message type is ignored.
        switch (msg.what) {
            case PayManager.MSG_ALI_PAY:
                // The message object is cast to a String map without a type check, and
                // AliPayResult reads the fields from it.
                AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                Logger.debug(tag, "aliPayResult: " + aliPayResult.toString());
                aliPayResult.getResult();
                String resultStatus = aliPayResult.getResultStatus();
                // Every other status goes to the failure page.
                if (TextUtils.equals(resultStatus, "9000")) { // 判断resultStatus 为9000则代表支付成功
                    navigateToResult();
                } else {
                    navigateToFail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 持有弱引用的支付宝结果处理器
     */
    private static class WeakActivityHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while an Alipay result is still pending.
         */
        private WeakReference<SubmitOrderActivity> activityRef;

        WeakActivityHandler(SubmitOrderActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // When the activity has already been collected, the message is dropped and no
            // navigation happens.
            SubmitOrderActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleAliPayMessage(msg);
            }
        }
    }
}
