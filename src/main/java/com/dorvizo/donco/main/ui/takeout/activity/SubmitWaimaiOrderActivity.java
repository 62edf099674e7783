/*
 * Runs the takeout checkout screen, entered either with a store and its cart goods or with the
 * code of an existing order. initView reads the intent extras and builds the goods list and the
 * payment-way list, and loadEntryData then either copies cart items into order goods or fetches
 * the order detail and fills a read-only form. Amounts go through refreshPriceDisplay: cart entry
 * asks the server for a preview and works out the payable amount when the request completes, while
 * order entry shows the detail's pay money. Paying either submits a new order or pays the existing
 * one, and both share one callback that branches to WeChat, to Alipay through a weak-reference
 * Handler, or to member card. EventBus events update the address, coupon, card balance and freight
 * rule. Success and failure results lead to the success page or the home page.
 */
package com.dorvizo.donco.main.ui.takeout.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySubmitWaimaiOrderBinding;
import com.dorvizo.donco.main.modle.bean.my.AddressBean;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.CouponBean;
import com.dorvizo.donco.main.modle.bean.my.PayWayBean;
import com.dorvizo.donco.main.modle.bean.my.invoice.TempInvoiceBean;
import com.dorvizo.donco.main.modle.bean.order.OrderGoodsBean;
import com.dorvizo.donco.main.modle.bean.pay.AliPayResult;
import com.dorvizo.donco.main.modle.bean.pay.QGSPaymentResultBean;
import com.dorvizo.donco.main.modle.bean.store.BuyTimeBean;
import com.dorvizo.donco.main.modle.bean.store.OrderDetailBean;
import com.dorvizo.donco.main.modle.bean.store.StoreBean;
import com.dorvizo.donco.main.modle.bean.takeout.DiscountCouponBean;
import com.dorvizo.donco.main.modle.bean.takeout.LinkInfoBean;
import com.dorvizo.donco.main.modle.bean.takeout.OrderPreviewBean;
import com.dorvizo.donco.main.modle.bean.takeout.QGSSubmitGoodsBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiCartBean;
import com.dorvizo.donco.main.modle.bean.takeout.WaiMaiFreightRuleBean;
import com.dorvizo.donco.main.modle.event.CouponMessageEvent;
import com.dorvizo.donco.main.modle.event.LoginEvent;
import com.dorvizo.donco.main.modle.event.ReselectStoreEvent;
import com.dorvizo.donco.main.modle.event.WXPayEvent;
import com.dorvizo.donco.main.modle.event.WaiMaiFreightRuleEvent;
import com.dorvizo.donco.main.modle.event.WaimaiShoppingCartEvent;
import com.dorvizo.donco.main.popup.PayMethodPopup;
import com.dorvizo.donco.main.popup.TimeSelectPopupWindow;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.my.activity.AddressManageActivity;
import com.dorvizo.donco.main.ui.recycleview.CustomDecoration;
import com.dorvizo.donco.main.ui.recycleview.SpaceItemDecoration;
import com.dorvizo.donco.main.ui.store.activity.SelectMyCouponActivity;
import com.dorvizo.donco.main.ui.store.adapter.SubmitPayWayAdapter;
import com.dorvizo.donco.main.ui.takeout.adapter.WaimaiSubmitOrderGoodsAdapter;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;

/**
 * 外卖提交订单页面
 */
public class SubmitWaimaiOrderActivity extends BaseActivity<ActivitySubmitWaimaiOrderBinding> {
    /**
     * Order type values kept in orderType and sent as the orderType request field. These differ
     * from the 0/1 tab index in deliveryMode, where 0 means delivery and 1 means self-take.
     */
    private static final int ORDER_TYPE_SELF_TAKE = 1; // 自提
    private static final int ORDER_TYPE_DELIVERY = 2; // 配送

    /**
     * 来源：从门店购物车进入
     */
    public static final int FROM_STORE = 0;

    /**
     * 来源：从订单进入
     */
    public static final int FROM_ORDER_CODE = 1;

    /**
     * 待支付状态
     */
    public static final int PAY_STATUS_UNPAID = 0;

    /**
     * 已支付状态
     */
    public static final int PAY_STATUS_PAID = 1;

    /**
     * 支付类型
     */
    private int[] payIcons = {R.drawable.icon_pay_mek, R.drawable.icon_pay_wx, R.drawable.icon_alipay};
    private String[] payNames = {"会员卡支付", "微信支付", "支付宝支付"};
    /**
     * payIcons, payNames and payTypes are parallel arrays read at the same index. payTypes[0] is
     * 3, the member-card type that onPayClick, calcPayable and submitOrder test. Types 1 and 2
     * match the "1" and "2" branches in payCallback.
     */
    private int[] payTypes = {3, 1, 2};

    /**
     * 入口来源：默认来自门店的购物车
     */
    private int entryMode = FROM_STORE;

    /**
     * 订单类型：默认为自提，1自提，2配送
     */
    private int orderType = ORDER_TYPE_SELF_TAKE;

    /**
     * 订单号
     */
    private String orderCode = "";

    /**
     * Set only for cart entry. Order entry leaves it null and disables the tabs whose listener
     * reads it.
     */
    private StoreBean store; // 门店信息
    private WaimaiSubmitOrderGoodsAdapter goodsAdapter; // 商品列表适配器
    private SubmitPayWayAdapter payWayAdapter; // 支付方式列表适配器
    /**
     * Built once in initView, and the pay-way adapter shows this same list. A balance written in
     * onCardInfoEvent appears after notifyDataSetChanged.
     */
    private List<PayWayBean> payWays; // 支付方式列表数据

    /**
     * Raw cart items from the launch extras. loadCartGoods copies them into orderGoodsList, and
     * nothing reads them after that.
     */
    private ArrayList<WaiMaiCartBean> cartGoods; // 外卖商品列表

    /**
     * 订单详情
     */
    private OrderDetailBean orderDetail;

    /**
     * 收货人地址
     */
    private AddressBean address;

    /**
     * 订单商品列表
     */
    private ArrayList<OrderGoodsBean> orderGoodsList;

    /**
     * 支付方式
     */
    private int selectedPayIndex = 0; // 支付方式索引
    /**
     * Holds the type code of the chosen way, not its list index. initView sets it from the first
     * payWays entry, and each pay-way tap sets it again.
     */
    private int payMethod; // 支付方式

    /**
     * 时间选择弹窗
     */
    private TimeSelectPopupWindow timeSelectPopup;

    /**
     * 金额信息
     */
    private double discountAmount = 0; // 优惠的金额
    /**
     * Overwritten by the preview response, the freight rule event and the order detail.
     * updateOrderTypeView zeroes it for cart self-take. The displayed pay amount is floored at
     * this value.
     */
    private double freightAmount = 0; // 运费

    /**
     * 订单预览信息
     */
    private OrderPreviewBean orderPreview;

    private int lastPayType = 0; // 上一次的支付方式

    /**
     * Created in initView, and created again in payCallback if it is still null. It only holds the
     * activity weakly, so a late Alipay result cannot keep the activity alive.
     */
    private Handler handler; // 支付宝结果处理

    /**
     * Used only for cart entry. Every updateOrderTypeView clears it through onCouponEvent(null).
     */
    private CouponBean selectedCoupon; // 已选优惠券

    /**
     * Kept after submit or pay so onPaySuccess can look up the take code by the returned order
     * code.
     */
    private QGSPaymentResultBean payResult; // 提交订单后返回的结果

    private PayMethodPopup payMethodPopup; // 支付方式弹窗

    private TempInvoiceBean invoice; // 发票信息
    private int defaultOrderType = ORDER_TYPE_SELF_TAKE; // 默认订单类型：1自提

    /**
     * 当前选中的tab：0配送，1自提
     */
    int deliveryMode = 0;

    /**
     * 起送金额
     */
    private double startDeliveryMoney = 0.0;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_submit_waimai_order;
    }

    /**
     * 从订单进入提交页
     *
     * @param context   上下文
     * @param orderCode 订单号
     */
    public static void launchForOrder(Context context, String orderCode) {
        // Only the entry mode and order code are passed. The page loads the order detail itself in
        // loadEntryData.
        Bundle bundle = new Bundle();
        // Stored as Serializable; initView() reads it back with getInt.
        bundle.putSerializable("from", FROM_ORDER_CODE);
        bundle.putString("code", orderCode);
        ActivityUtils.startActivity(context, SubmitWaimaiOrderActivity.class, bundle);
    }

    /**
     * 从门店购物车进入提交页
     *
     * @param context 上下文
     * @param store   门店信息
     * @param list    购物车商品
     */
    public static void launchFromCart(Context context, StoreBean store, @NonNull ArrayList<WaiMaiCartBean> list) {
        // putParcelableArrayList requires WaiMaiCartBean to be Parcelable. The store goes in as
        // Serializable, and initView reads both back only when the mode is FROM_STORE.
        Bundle bundle = new Bundle();
        // The store and cart must be passed together, or the page shows no goods.
        bundle.putSerializable("from", FROM_STORE);
        bundle.putSerializable("store", store);
        bundle.putParcelableArrayList("list", list);
        ActivityUtils.startActivity(context, SubmitWaimaiOrderActivity.class, bundle);
    }

    /**
     * 监听地址事件
     *
     * @param address 地址信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressBean address) {
        // 检测
        if (address == null) {
            return;
        }

        // 更新地址并刷新界面
        this.address = address;
        // Running updateOrderTypeView with the current type redraws the consignee text. Like any
        // type change, it also clears the selected coupon and triggers a price refresh.
        updateOrderTypeView(orderType);
    }

    /**
     * 会员卡信息更新后回调
     *
     * @param event LoginEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardInfoEvent(LoginEvent event) {
        // Does nothing until initView has built the list and adapter.
        if (payWays != null && payWays.size() > 0 && payWayAdapter != null) {
            CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
            for (PayWayBean payWay : payWays) {
                // Type 3 is the member-card entry. Order entry leaves it out of the list, so the
                // loop can end without a match and the adapter is still refreshed.
                if (payWay.getType() == 3) {
                    // 更新余额
                    payWay.setBalance(cardInfo == null ? 0 : Double.parseDouble(cardInfo.getTotalmoney()));
                    break;
                }
            }

            // 更新数据
            payWayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 使用优惠券之后的回调
     *
     * @param event 优惠券信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(CouponMessageEvent event) {
        // A null coupon, as posted by updateOrderTypeView, clears the selection. refreshCouponText
        // then updates the text and the price display.
        selectedCoupon = event.getCoupon();
        refreshCouponText();
    }

    /**
     * 外卖运费规则状态回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreightRuleEvent(WaiMaiFreightRuleEvent event) {
        // Reads the cached rule again rather than taking anything from the event, then repeats the
        // pay-amount rule used when the preview completes.
        WaiMaiFreightRuleBean rule = AppUtils.getWaiMaiFreightRule(getActivity());
        if (rule != null) {
            startDeliveryMoney = rule.getStartMoney();
        }

        // Replaces any freight the preview returned with the value AppUtils calculates from the
        // current sale-price total.
        refreshFreight(); // 更新运费金额
        refreshDiscountAndFreight(); // 刷新优惠金额和运费金额文案

        double payAmount = calcPayable();
        if (orderPreview != null) {
            // For member card the price-cost gap is taken off the preview amount. For example,
            // preview 28 with price total 30 and cost total 25 gives 23.
            if (payMethod == payTypes[0]) {
                payAmount = orderPreview.getPayAmount() - Math.abs(totalGoodsPrice() - totalGoodsCost());
            } else {
                payAmount = orderPreview.getPayAmount();
            }
        }
        // A non-positive amount shows "0". Otherwise the amount is floored at the freight, so a
        // preview of 3 with freight 5 shows 5.
        showRealPayAmount(payAmount <= 0 ? String.valueOf(0) : StringUtils.formatDecimal(Math.max(payAmount, freightAmount))); // 实付金额
    }

    /**
     * 重新选择门店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReselectStoreEvent(ReselectStoreEvent event) {
        // 检测
        if (event == null) {
            return;
        }

        // 重新选择门店之后，返回上一页面
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadEntryData reads entryMode, store, cartGoods and orderCode. These must already be
        // filled from the extras by the time super.onCreate returns.
        loadEntryData();
    }

    /**
     * 页面resume，更新卡信息
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so card data is requested again after other screens
        // such as the bind-card or recharge flows.
        AppUtils.refreshCardInfo(getActivity());
    }

    /**
     * 获取状态栏颜色值
     */
    @Override
    public int getStatusBarColor() {
        return R.color.gold5;
    }

    @Override
    public int getRegisterMode() {
        return 1;
    }

    /**
     * 功能：点击事件实现函数
     */
    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                // 返回按钮
                onBackPressed();
                break;
            // Both time rows share one path. The popup lists slots for whichever orderType is
            // current when it opens.
            case R.id.rl_pickup_time:
            case R.id.rl_send_time:
                // 获取服务器时间后选择时间
                fetchServerTime();
                break;
            case R.id.rl_coupon:
                // 打开优惠券列表
                openCouponSelect();
                break;
            case R.id.mTvAddConsigneeInfo:
                // 选择收货人信息
                openAddressManage();
                break;
            case R.id.mBtnPay:
                // 支付按钮
                onPayClick();
                break;
            default:
                break;
        }
    }

    /**
     * 微信支付回调
     *
     * @param event WXPayEvent 微信支付事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayEvent event) {
        // 检测
        if (event.getType() != WXPayEntryActivity.PAY_TYPE_ORDER) {
            // WeChat results for other payment kinds arrive as the same event and are dropped
            // here.
            return;
        }

        // 微信回调
        BaseResp resp = event.getResp();
        if (resp == null) {
            return;
        }

        // 微信支付回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any non-zero errCode is treated as a failure.
            if (resp.errCode != 0) {
                // 支付失败
                onPayFailed();
            } else {
                // 支付成功
                onPaySuccess();
            }
        }
    }

    /**
     * 支付失败的情况
     */
    private void onPayFailed() {
        // Payment failed.
        showToast("支付失败");

        // 更新购物车
        if (store != null) {
            // Only cart-entry pages have a store, so payments for an existing order skip the cart
            // refresh. Either way the app then opens the pending-pay order tab.
            AppUtils.refreshWaiMaiCart(getActivity(), store.getStoreId(), WaimaiShoppingCartEvent.TYPE_UPDATE);
        }

        // 跳首页
        AppUtils.toMainPage(getActivity(), true, OrderFragment.TAB_PENDING_PAY);
    }

    /**
     * Shared by WeChat success, Alipay success and an already-paid member-card result. For
     * self-take it fetches the order detail to get the take code before opening the success page.
     */
    private void onPaySuccess() {
        showToast("支付成功");

        // 更新购物车
        if (store != null) {
            AppUtils.refreshWaiMaiCart(getActivity(), store.getStoreId(), WaimaiShoppingCartEvent.TYPE_UPDATE);
        }

        // 配送订单不显示取货码
        if (orderType == ORDER_TYPE_DELIVERY || payResult == null) {
            // A null payResult also lands here, so the success page opens without a code.
            openTakeCodePage(null);
            return;
        }

        // 支付成功之后，拉取订单详情获取取餐码
        Map<String, Object> map = new HashMap<>();
        // The order code comes from the submit or pay response, so this works for both entry
        // modes.
        map.put("orderCode", payResult.getOrderCode());

        // 网络请求
        ApiClient.getInstance().getOrderDetail(getActivity(), map, OrderDetailBean.class,
                new ResultCallback<OrderDetailBean>() {
                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        // A failed lookup still opens the success page, just without a take code.
                        openTakeCodePage(null);
                    }

                    @Override
                    public void onSuccess(OrderDetailBean response) {
                        // A null response passes an empty string rather than null.
                        openTakeCodePage(response == null ? "" : response.getTakeCode());
                    }
                });
    }

    /**
     * 设置实付金额
     *
     * @param payAmount 费用
     */
    private void showRealPayAmount(String payAmount) {
        // The caller formats the amount. The span is rebuilt on each call: a grey 12sp label, then
        // the ¥ amount in bold monospace 20sp.
        SpanUtils.with(binding.realPayText)
                .append(getString(R.string.real_pay))
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .setFontSize(12, true)
                .appendSpace(DensityUtils.dp2px(5))
                .append(String.format("¥%s", payAmount))
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .setFontSize(20, true)
                .setTypeface(Typeface.MONOSPACE)
                .setBold()
                .create();
    }

    /**
     * 设置商品金额
     *
     * @param totalCost  商品成本价
     * @param totalPrice 商品销售价
     */
    private void showAmountSummary(String totalCost, String totalPrice) {
        // The member (cost) total comes first in normal style, then the sale total struck through
        // in smaller grey text. For example, cost 25 and price 30 show ¥25 next to a struck ¥30.
        SpanUtils.with(binding.productInfoLayout.tvGoodsAmount)
                .append(String.format("¥%s", totalCost))
                .setFontSize(12, true)
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .appendSpace(DensityUtils.dp2px(9))
                .append(String.format("¥%s", totalPrice))
                .setStrikethrough()
                .setUnderline()
                .setFontSize(10, true)
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .append(" ")
                .create();
    }

    /**
     * Called only for cart entry and fills the self-take contact fields. Empty server values leave
     * whatever the fields already hold.
     */
    private void loadLinkInfo() {
        ApiClient.getInstance().getLinkInfo(getActivity(), LinkInfoBean.class, new ResultCallback<LinkInfoBean>() {
            @Override
            public void onSuccess(LinkInfoBean data) {
                // 检测
                if (data == null) {
                    return;
                }

                // 可能存在数据为null的情况
                if (!TextUtils.isEmpty(data.getLinkName())) {
                    binding.pickupUserInfoLayout.etContactName.setText(data.getLinkName());
                }

                if (!TextUtils.isEmpty(data.getLinkPhone())) {
                    binding.pickupUserInfoLayout.etContactPhone.setText(data.getLinkPhone());
                }
            }
        });
    }

    /**
     * 展示外卖订单详情
     */
    private void showOrderDetail(OrderDetailBean orderDetail) {
        // Stored before the null check, so a null response also replaces an earlier detail with
        // null.
        this.orderDetail = orderDetail;
        if (this.orderDetail == null) {
            return;
        }

        // 订单类型
        orderType = this.orderDetail.getOrderType();

        // 地址信息
        if (orderType == ORDER_TYPE_SELF_TAKE) {
            // 自提取餐人信息
            binding.pickupUserInfoLayout.etContactName.setText(this.orderDetail.getContactName());
            binding.pickupUserInfoLayout.etContactPhone.setText(this.orderDetail.getContactPhone());
            // Date and slot both come from the one confirm-receive time through two DateUtils
            // formats. They fill the same fields the time picker sets, so the time text and submit
            // checks read them the same way.
            this.pickupDate = DateUtils.formatDateString(this.orderDetail.getConfrimReceiveTime(), 6);
            this.pickupTimeSlot = DateUtils.formatDateString(this.orderDetail.getConfrimReceiveTime(), 1);
        } else {
            // 配送收货人
            if (address == null) {
                // A bare address is created so that updateOrderTypeView has a name, phone and
                // address to draw for delivery orders.
                address = new AddressBean();
            }
            address.setRealName(this.orderDetail.getContactName());
            address.setPhone(this.orderDetail.getContactPhone());
            address.setFullAddress(this.orderDetail.getAddress());

            // 配送送达时间
            this.deliveryDate = DateUtils.formatDateString(this.orderDetail.getConfrimReceiveTime(), 6);
            this.deliveryTimeSlot = DateUtils.formatDateString(this.orderDetail.getConfrimReceiveTime(), 1);
        }

        // 商品列表
        if (orderGoodsList == null) {
            orderGoodsList = new ArrayList<>();
        }
        // Goods are appended to the existing list rather than replacing it, so a second call with
        // a detail adds the lines again.
        orderGoodsList.addAll(this.orderDetail.getOrderGoodsList());
        goodsAdapter.setNewData(orderGoodsList);

        // 金额信息
        discountAmount = this.orderDetail.getRebate();
        freightAmount = this.orderDetail.getFreightMoney();
        binding.productInfoLayout.tvStoreName.setText(this.orderDetail.getStoreName());

        // 商品总价格
        showAmountSummary(StringUtils.formatDecimal(totalGoodsCost()), StringUtils.formatDecimal(totalGoodsPrice()));

        // 优惠列表
        String couponName = "";
        if (orderDetail.getDiscountList() != null && !orderDetail.getDiscountList().isEmpty()) {
            // Only the first discount entry is read. Its name is shown only when its type is 1, so
            // an empty list or any other type leaves the coupon text empty.
            DiscountCouponBean discountCoupon = orderDetail.getDiscountList().get(0);
            if (discountCoupon.getDiscountCouponType() == 1) {
                // 优惠券
                couponName = discountCoupon.getDiscountCouponName();
            } else {
                discountCoupon.getDiscountCouponName();
            }
        }
        binding.productInfoLayout.tvCoupon.setText(couponName);

        // 配送费
        binding.productInfoLayout.tvFreight.setText(freightAmount <= 0 ? "无" :
                new SpanUtils()
                        .append(String.format("¥%s", freightAmount))
                        .setTypeface(Typeface.MONOSPACE)
                        .create());

        // 备注
        binding.remarkLayout.etRemark.setText(orderDetail.getRemark());

        // 根据订单类型选中自提或配送
        switchDeliveryMode(orderType == ORDER_TYPE_DELIVERY ? 0 : 1);
        // switchDeliveryMode already calls updateOrderTypeView with the matching type (tab 0
        // becomes 2, tab 1 becomes 1), so the view update and coupon reset run twice.
        updateOrderTypeView(orderType);
    }

    /**
     * 隐藏发票栏
     */
    private void hideBanner() {
        // Hides the invoice section. Called in initView and again on every pay-way tap.
        binding.invoiceLayout.getRoot().setVisibility(View.GONE);
    }

    /**
     * 刷新优惠券文案（根据入口模式展示）
     */
    private void refreshCouponText() {
        // Order entry shows the first discount's name from the detail, and shows nothing if the
        // detail has not loaded. Cart entry shows the locally selected coupon's name.
        String couponName = "";
        if (entryMode == FROM_ORDER_CODE) {
            if (orderDetail == null) {
                return;
            }

            // 优惠券
            if (orderDetail.getDiscountList() != null && !orderDetail.getDiscountList().isEmpty()) {
                DiscountCouponBean discountCoupon = orderDetail.getDiscountList().get(0);
                if (discountCoupon.getDiscountCouponType() == 1) {
                    couponName = discountCoupon.getDiscountCouponName();
                } else {
                    discountCoupon.getDiscountCouponName();
                }
            }

            // 重新赋值
            binding.productInfoLayout.tvCoupon.setText(couponName);
        } else {
            // 默认模式
            couponName = selectedCoupon != null ? selectedCoupon.getTicketname() : "";
            binding.productInfoLayout.tvCoupon.setText(couponName);
        }

        // 更新实付款金额
        refreshPriceDisplay();
    }

    /**
     * Checks the store's takeout flags before switching tabs. clickType is the tab index (0
     * delivery, 1 self-take), not the order type constant, and any other value switches with no
     * checks.
     */
    public class OrderTypeClickListener implements View.OnClickListener {
        private int clickType = 0; // 0：配送 1：自提

        public OrderTypeClickListener(int clickType) {
            this.clickType = clickType;
        }

        @Override
        public void onClick(View view) {
            if (clickType == 1) {
                // 自提：外卖营业、外卖自提开启
                if (store.getIsWaimaiClose() == 1
                        || store.getIsWaimaiSelfTake() == 0) {
                    showToast("该门店暂不支持自提");
                    return;
                }
            } else if (clickType == 0) {
                // 配送（满足条件：外卖营业、外卖配送开启、达到起送金额）
                if (store.getIsWaimaiClose() == 1
                        || store.getIsWaimaiOpenSend() == 0) {
                    showToast("该门店暂不支持配送");
                    return;
                }

                // Compares the sale-price total with startDeliveryMoney. For example, goods worth
                // 18 against a minimum of 20 show the minimum-amount toast and keep the current
                // tab.
                if (!meetsDeliveryMinimum()) {
                    // 低于起送金额
                    showToast(String.format("%s元起送", StringUtils.formatDecimal(startDeliveryMoney)));
                    return;
                }
            }

            // 切换配送和自提
            switchDeliveryMode(clickType);
        }
    }

    /**
     * 切换配送方式
     *
     * @param type 0:配送 1:自提
     */
    private void switchDeliveryMode(int type) {
        // 取消上一次的选择状态
        if (deliveryMode == 0) {
            // The old deliveryMode is used to deselect the previous tab before it is overwritten
            // at the end.
            binding.tab1Layout.setSelected(false);
        } else if (deliveryMode == 1) {
            binding.tab2Layout.setSelected(false);
        }

        // A type other than 0 or 1 selects no tab and leaves orderType as it was, but it is still
        // stored in deliveryMode.
        switch (type) {
            case 0:
                // 配送
                binding.tab1Layout.setSelected(true);
                updateOrderTypeView(ORDER_TYPE_DELIVERY);
                break;
            case 1:
                // 自提
                binding.tab2Layout.setSelected(true);
                updateOrderTypeView(ORDER_TYPE_SELF_TAKE);
                break;
        }

        // 更新索引
        deliveryMode = type;
    }

    /**
     * Passes the current orderType, the goods and the current coupon. A CouponMessageEvent
     * delivered to onCouponEvent is what changes the selection here.
     */
    private void openCouponSelect() {
        // 打开优惠券选择列表页
        SelectMyCouponActivity.launch(getActivity(), store, orderType, null, orderGoodsList, selectedCoupon, SelectMyCouponActivity.FROM_ORDER);
    }

    /**
     * Opens address management in use-for-order mode with the store attached. AddressBean events
     * are received by onAddressEvent.
     */
    private void openAddressManage() {
        if (store == null) {
            showToast("门店信息已失效");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt(AddressManageActivity.EXTRA_FROM, AddressManageActivity.FROM_STORE);
        bundle.putBoolean(AddressManageActivity.EXTRA_IS_USE, true);
        bundle.putSerializable(AddressManageActivity.EXTRA_STORE, store); // 门店信息
        ActivityUtils.startActivity(getActivity(), AddressManageActivity.class, bundle);
    }

    /**
     * The slot list is built from server time rather than the device clock. An error passes 0,
     * which applyServerTime treats as having no server time.
     */
    private void fetchServerTime() {
        ApiClient.getInstance().getServerTime(getActivity(), true, Long.class, new ResultCallback<Long>() {
            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                applyServerTime(0);
            }

            @Override
            public void onSuccess(Long response) {
                applyServerTime(response);
            }
        });
    }

    private void applyServerTime(long epochSeconds) {
        // A non-positive value means no usable server time, so getBuyTimeSlots receives a null
        // date.
        if (epochSeconds > 0) {
            Logger.debug(tag, "getSystemDateTimeSuccess: ServerDateTime: "
                    + DateUtils.formatEpochSeconds(epochSeconds, 0));
            refreshTimeOptions(DateUtils.secondsToDate(epochSeconds));
        } else {
            refreshTimeOptions(null);
        }

        // The popup and its listener are made only once. The listener reads orderType and
        // timeOptions when tapped, so later type switches and reloaded slots still apply.
        if (timeSelectPopup == null) {
            timeSelectPopup = new TimeSelectPopupWindow(getActivity());
            timeSelectPopup.setSelectListener((dayIndex, timeIndex) -> {
                // The popup's indices point into timeOptions and that day's hours list, which
                // setTimes loaded just before showing.
                if (orderType == ORDER_TYPE_SELF_TAKE) {
                    pickupDate = timeOptions.get(dayIndex).getDay();
                    pickupTimeSlot = timeOptions.get(dayIndex).getHours().get(timeIndex);
                    pickupIsToday = timeOptions.get(dayIndex).isToday();
                } else {
                    deliveryDate = timeOptions.get(dayIndex).getDay();
                    deliveryTimeSlot = timeOptions.get(dayIndex).getHours().get(timeIndex);
                    deliveryIsToday = timeOptions.get(dayIndex).isToday();
                }
                refreshDeliveryTimeText();

                timeSelectPopup.dismiss();
            });
        }

        // Slots are reloaded on every open, because refreshTimeOptions refills the same list in
        // place.
        timeSelectPopup.setTimes(timeOptions);
        timeSelectPopup.showPopupWindow();
    }

    /**
     * 初始化点击事件
     */
    @Override
    public void initData() {
        // Clickable rows go through onSingleClick. The two tabs get their own listeners, which
        // carry the tab index.
        binding.ibBack.setOnClickListener(this);
        binding.deliveryUserInfoLayout.mTvAddConsigneeInfo.setOnClickListener(this);  // 配送收货人
        binding.deliveryUserInfoLayout.rlSendTime.setOnClickListener(this);  // 配送送达时间
        binding.pickupUserInfoLayout.rlPickupTime.setOnClickListener(this);  // 自提时间
        binding.productInfoLayout.rlCoupon.setOnClickListener(this);  // 已选优惠券
        binding.invoiceLayout.getRoot().setOnClickListener(this);

        // 支付按钮
        binding.payButton.setOnClickListener(this);

        binding.tab1Layout.setOnClickListener(new OrderTypeClickListener(0)); // 配送tab
        binding.tab2Layout.setOnClickListener(new OrderTypeClickListener(1)); // 自提tab

        // 支付方式选择
        binding.paywayLayout.rvPayWay.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 更新选中的索引
                payWayAdapter.setSelectedPosition(position);
                selectedPayIndex = position;
                payMethod = payWayAdapter.getSelectedItem().getType();

                hideBanner();
                refreshPriceDisplay();
            }
        });
    }

    /**
     * False when the goods list is null. The check uses the sale price, not the member price. With
     * a minimum of 0, even an empty list passes.
     */
    private boolean meetsDeliveryMinimum() {
        return orderGoodsList != null && totalGoodsPrice() >= startDeliveryMoney;
    }

    /**
     * 根据选中的优惠券和优惠金额计算支付金额。
     *
     * @return 应付金额
     */
    private double calcPayable() {
        // 会员卡支付按会员价计算
        double productsMoney = payMethod == payTypes[0] ? totalGoodsCost() : totalGoodsPrice();

        // 其他优惠金额
        double couponMoney = 0;
        // Order entry takes the detail's discount money and returns 0 if the detail has not
        // loaded. Cart entry takes the je value of the selected coupon.
        if (entryMode == FROM_ORDER_CODE) {
            if (orderDetail == null) {
                return 0;
            }

            couponMoney = orderDetail.getDiscountMoney();
        } else {
            if (selectedCoupon != null) {
                couponMoney = selectedCoupon.getJe(); // 优惠券额度
            }
        }

        // Example: price 30, cost 25, freight 5, coupon 3, discount 2 gives 25 by card and 30
        // otherwise. The result can be negative, and the page text shows 0 in that case.
        return productsMoney + freightAmount - couponMoney - discountAmount;
    }

    /**
     * Order entry shows the detail's pay money as it is. Cart entry sends a new server preview on
     * each call.
     */
    private void refreshPriceDisplay() {
        if (entryMode == FROM_ORDER_CODE) {
            if (orderDetail == null) {
                return;
            }

            double payMoney = orderDetail.getPayMoney();
            showRealPayAmount(payMoney <= 0 ? String.valueOf(0) : StringUtils.formatDecimal(payMoney));
            refreshDiscountAndFreight(); // 刷新优惠和运费
        } else {
            loadOrderPreview(); // 加载订单预览
        }
    }

    /**
     * 优惠金额和运费文案展示
     */
    private void refreshDiscountAndFreight() {
        // Zero or negative amounts show 无 instead of a figure.
        binding.productInfoLayout.tvDiscount.setText(discountAmount <= 0 ? "无" :
                new SpanUtils()
                        .append(String.format("- ¥%s", StringUtils.formatDecimal(discountAmount)))
                        .setTypeface(Typeface.MONOSPACE)
                        .create());

        // 运费
        binding.productInfoLayout.tvFreight.setText(freightAmount <= 0 ? "无" :
                new SpanUtils()
                        .append(String.format("¥%s", StringUtils.formatDecimal(freightAmount)))
                        .setTypeface(Typeface.MONOSPACE)
                        .create());
    }

    /**
     * 请求订单预览，获取优惠、运费和实付金额
     */
    private void loadOrderPreview() {
        // 构造订单预览的参数
        Map<String, Object> params = new HashMap<>();
        // buildGoodsRequestList iterates orderGoodsList directly, so this needs initView to have
        // created the list.
        params.put("goodsList", buildGoodsRequestList()); // 商品列表
        params.put("discountList", buildDiscountList()); // 优惠组合
        // Sends the order type constant (1 or 2), so the preview's freight and discount follow the
        // current tab.
        params.put("orderType", orderType); // 订单类型

        if (store != null) {
            params.put("storeId", store.getStoreId());
        }

        ApiClient.getInstance().previewOrder(getActivity(), params, OrderPreviewBean.class, new ResultCallback<OrderPreviewBean>() {
            @Override
            public void onError(ErrorInfo error) {
                // Clearing orderPreview makes the later pay-amount logic fall back to calcPayable
                // with the current discount and freight.
                UiUtils.handleApiError(getActivity(), error.getErrorCode(), "以下实际支付价格仅供参考，以实际付款为准.");

                orderPreview = null;
            }

            @Override
            public void onSuccess(OrderPreviewBean response) {
                orderPreview = response;

                // 赋值金额
                if (orderPreview == null) {
                    // A null body means there is no preview. Freight is then worked out locally
                    // from the goods total, and discountAmount keeps its old value.
                    refreshFreight(); // 自己计算运费
                } else {
                    // 优惠和运费
                    discountAmount = orderPreview.getDiscount();
                    freightAmount = orderPreview.getFreightMoney();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // 在请求完数据后
                refreshDiscountAndFreight(); // 刷新优惠和运费

                double payAmount = calcPayable();
                if (orderPreview != null) {
                    // This is the same pay rule as in onFreightRuleEvent and onPayClick. All three
                    // must agree, or the shown amount and the confirmed amount will differ.
                    if (payMethod == payTypes[0]) {
                        // 会员卡支付减去原价与会员价的差价
                        payAmount = orderPreview.getPayAmount() - Math.abs(totalGoodsPrice() - totalGoodsCost());
                    } else {
                        payAmount = orderPreview.getPayAmount();
                    }
                }

                showRealPayAmount(payAmount <= 0 ? String.valueOf(0) : StringUtils.formatDecimal(Math.max(payAmount, freightAmount))); // 实付金额
            }
        });
    }

    /**
     * 商品按售价计算的总金额
     */
    private double totalGoodsPrice() {
        // Sums price times quantity and skips null entries. For example, two items at 12.5 and one
        // at 5 give 30.
        double totalPrice = 0; // 商品总金额
        if (orderGoodsList != null) {
            for (int i = 0; i < orderGoodsList.size(); i++) {
                OrderGoodsBean goods = orderGoodsList.get(i);
                if (goods == null) {
                    continue;
                }

                totalPrice += goods.getGoodsPrice() * goods.getGoodsQuantity();
            }
        }

        return totalPrice;
    }

    /**
     * 商品按会员价（costPrice）计算的总金额
     */
    private double totalGoodsCost() {
        // Same loop over costPrice, the member price that calcPayable uses for card payment.
        double totalCost = 0; // 商品总金额
        if (orderGoodsList != null) {
            for (int i = 0; i < orderGoodsList.size(); i++) {
                OrderGoodsBean goods = orderGoodsList.get(i);
                if (goods == null) {
                    continue;
                }

                totalCost += goods.getCostPrice() * goods.getGoodsQuantity();
            }
        }

        return totalCost;
    }

    /**
     * 构建提交用的商品列表
     */
    private List<QGSSubmitGoodsBean> buildGoodsRequestList() {
        // Each line is sent with goodsPrice as its price, never the cost price, whatever pay way
        // is chosen.
        List<QGSSubmitGoodsBean> goodsRequestList = new ArrayList<>();
        for (OrderGoodsBean orderGoods : orderGoodsList) {
            QGSSubmitGoodsBean bean = new QGSSubmitGoodsBean();
            bean.setGoodsBaseId(orderGoods.getGoodsBaseId());
            bean.setGoodsQuantity(orderGoods.getGoodsQuantity());
            bean.setGoodsRelationId(orderGoods.getGoodsRelationId());
            bean.setPrice(orderGoods.getGoodsPrice());
            goodsRequestList.add(bean);
        }

        // 返回列表
        return goodsRequestList;
    }

    /**
     * 构建优惠列表
     */
    private List<DiscountCouponBean> buildDiscountList() {
        // Holds at most one entry, of type 1, built from selectedCoupon. submitOrder uses whether
        // it is empty to tell if a coupon is in use.
        List<DiscountCouponBean> discountList = new ArrayList<>();
        if (selectedCoupon != null) {
            DiscountCouponBean discountCoupon = new DiscountCouponBean();
            discountCoupon.setDiscountCouponId(selectedCoupon.getTicketid());
            discountCoupon.setDiscountCouponName(selectedCoupon.getTicketname());
            discountCoupon.setCardNo(selectedCoupon.getCardno());
            discountCoupon.setDiscountCouponMoney(selectedCoupon.getJe());
            discountCoupon.setDiscountCouponType(1); // 1:优惠券
            discountList.add(discountCoupon);
        }

        // 返回优惠列表
        return discountList;
    }

    /**
     * 点击支付
     */
    private void onPayClick() {
        // Only member card goes through a confirm popup that shows the amount. WeChat and Alipay
        // submit straight away.
        if (payMethod == 3) { // 会员卡
            if (!AppUtils.hasMemberCard(getActivity())) {
                AppUtils.showBindCardDialog(getActivity());
                return;
            } else {
                // The amount follows the preview rule and is floored at the freight. There is no 0
                // branch here, unlike the page text.
                double payAmount = calcPayable();
                if (orderPreview != null) {
                    if (payMethod == payTypes[0]) {
                        payAmount = orderPreview.getPayAmount() - Math.abs(totalGoodsPrice() - totalGoodsCost());
                    } else {
                        payAmount = orderPreview.getPayAmount();
                    }
                }
                // The popup's confirm calls submitOrder, which checks the card again.
                showPayAmountPopup("会员卡", StringUtils.formatDecimal(Math.max(payAmount, freightAmount)));
            }
        } else {
            submitOrder();
        }
    }

    private void submitOrder() {
        // 订单信息参数
        Map<String, Object> params = new HashMap<>();
        // Filled only for member-card payment and sent empty otherwise.
        String cardNo = "";

        // 来源于订单
        if (entryMode == FROM_ORDER_CODE) {
            if (orderDetail == null) {
                return;
            }

            // 判断支付方式
            if (payMethod == payTypes[0]) {
                // 获取本地卡信息
                if (!AppUtils.hasMemberCard(getActivity())) {
                    AppUtils.showBindCardDialog(getActivity());
                    return;
                }

                cardNo = AppUtils.getMemberCard(getActivity()).getCardno();
            } else {
                // 检测优惠券
                if (orderDetail.getDiscountList() != null && !orderDetail.getDiscountList().isEmpty()) {
                    // For order entry, any discount on the existing order blocks payment by WeChat
                    // or Alipay.
                    UiUtils.showToast(getActivity(), "优惠券只能与会员卡一起使用");
                    return;
                }
            }

            // 支付方式、订单编码、会员卡号
            params.put("orderCode", orderDetail.getOrderCode());
            params.put("payMethod", payMethod);
            params.put("payCardNO", cardNo);
            // Pays the existing order and shares payCallback with createOrder.
            requestPayment(params);

            return;
        }

        // 默认模式
        if (store == null) {
            showToast("门店信息已失效，请返回重新选择");
            return;
        }

        // 根据自提和配送不同的订单类型组织字段信息
        if (orderType == ORDER_TYPE_SELF_TAKE) {
            // The store flags are checked again here, because the starting tab is chosen in
            // loadEntryData without passing through the tab guard.
            if (store.getIsWaimaiClose() == 1 || store.getIsWaimaiSelfTake() == 0) {
                showToast("该门店暂不支持自提");
                return;
            }

            String contactName = binding.pickupUserInfoLayout.etContactName.getText().toString().trim();
            String contactPhone = binding.pickupUserInfoLayout.etContactPhone.getText().toString().trim();
            if (TextUtils.isEmpty(contactName)) {
                showToast(getString(R.string.hint_contacts_text));
                return;
            }

            // An invalid phone number returns here without a toast of its own.
            if (!UiUtils.checkPhoneNumber(getActivity(), contactPhone)) {
                return;
            }

            if (TextUtils.isEmpty(pickupDate) || TextUtils.isEmpty(pickupTimeSlot)) {
                showToast("请选择自提时间");
                return;
            }

            params.put("contactName", contactName);
            params.put("contactPhone", contactPhone);
            // Date and slot are joined with a space, and DateUtils.formatDateTime turns them into
            // the takeTime value.
            params.put("takeTime", DateUtils.formatDateTime(String.format("%s %s", pickupDate, pickupTimeSlot)));
        } else {
            if (store.getIsWaimaiClose() == 1 || store.getIsWaimaiOpenSend() == 0) {
                showToast("该门店暂不支持配送");
                return;
            }

            // 判断是否达到外卖起送价
            if (!meetsDeliveryMinimum()) {
                showToast(String.format("%s元起送", StringUtils.formatDecimal(startDeliveryMoney)));
                return;
            }

            // 配送需要收货人信息
            if (address == null) {
                showToast("请完善收货人信息");
                return;
            }

            // 配送送达时间
            if (TextUtils.isEmpty(deliveryDate) || TextUtils.isEmpty(deliveryTimeSlot)) {
                showToast("请选择送达时间");
                return;
            }

            params.put("contactName", address.getRealName());
            params.put("contactPhone", address.getPhone());
            params.put("consigneeId", address.getConsigneeId()); // 收货人地址
            params.put("takeTime", DateUtils.formatDateTime(String.format("%s %s", deliveryDate, deliveryTimeSlot)));
        }

        // 会员卡支付
        if (payMethod == payTypes[0]) {
            // 获取本地卡信息
            CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
            // A null card opens the bind dialog and stops the submit.
            if (cardInfo == null) {
                AppUtils.showBindCardDialog(getActivity());
                return;
            }

            cardNo = cardInfo.getCardno();
        } else {
            // 微信、支付宝不能使用优惠券
            if (!buildDiscountList().isEmpty()) {
                showToast("优惠券只能与会员卡一起使用");
                return;
            }
        }

        // 会员卡号、商品、门店
        params.put("payCardNO", cardNo);
        params.put("icTradeNO", "");
        params.put("billNo", "");
        params.put("goodsList", buildGoodsRequestList());
        params.put("storeId", store.getStoreId());

        // 支付方式、订单备注
        params.put("paymethod", payMethod);
        params.put("remark", binding.remarkLayout.etRemark.getText().toString().trim());

        // 订单类型
        params.put("orderType", orderType);

        // 运费
        params.put("freightMoney", freightAmount);

        // 发票（非会员卡支付时）
        if (payMethod != payTypes[0] && invoice != null) {
            params.put("invoiceId", invoice.getInvoiceId());
        }

        // 优惠券信息
        params.put("discountList", buildDiscountList());

        // 提交订单
        createOrder(params);
    }

    /**
     * 提交订单
     *
     * @param params 提交订单的参数
     */
    private void createOrder(Map<String, Object> params) {
        // Creates the order, and the response carries the payment request. The result goes to
        // payCallback like an order payment.
        ApiClient.getInstance().submitWaiMaiOrder(getActivity(), params, QGSPaymentResultBean.class, payCallback);
    }

    // 对已有订单发起支付
    private void requestPayment(Map<String, Object> params) {
        ApiClient.getInstance().payOrder(getActivity(), params, QGSPaymentResultBean.class, payCallback);
    }

    private void handlePayError(int errorCode) {
        // Only -39 opens the recharge dialog. Other codes do nothing here.
        if (errorCode == -39) {
            AppUtils.showRechargeDialog(getActivity());
        }
    }

    // 提交订单/支付的回调
    ResultCallback<QGSPaymentResultBean> payCallback = new ResultCallback<QGSPaymentResultBean>() {
        // Codes -39 and -40 skip the default error handling and go to handlePayError instead.
        @Override
        public void onError(ErrorInfo error) {
            // 处理错误
            if (error.getErrorCode() == -39 || error.getErrorCode() == -40) {
                handlePayError(error.getErrorCode());
            } else {
                super.onError(error);
            }
        }

        @Override
        public void onSuccess(QGSPaymentResultBean response) {
            // Saved before the null check. onPaySuccess later reads its order code.
            payResult = response;
            if (payResult == null) {
                return;
            }

            // Branches on the method string that the server returns, not on the local payMethod
            // int. Any other value does nothing.
            switch (payResult.getPayMethod()) {
                case "1":
                    // 微信支付
                    // 检测是否已经支付了
                    if (payResult.isPayed()) {
                        UiUtils.showToast(getActivity(), "您已支付");
                        AppUtils.toMainPage(getActivity(), true, OrderFragment.TAB_ALL);
                        return;
                    }

                    // 支付流程
                    try {
                        // paymentrequest is parsed as JSON for WeChat. If parsing fails, the error
                        // is only printed, so no payment starts and no message is shown.
                        PayManager.getInstance().wxPay(getActivity(), WXPayEntryActivity.PAY_TYPE_ORDER, new JSONObject(payResult.getPaymentrequest()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                    // 支付宝支付
                    // 检测是否已经支付了
                    if (payResult.isPayed()) {
                        UiUtils.showToast(getActivity(), "您已支付");
                        AppUtils.toMainPage(getActivity(), true, OrderFragment.TAB_ALL);
                        return;
                    }

                    // initView always creates the handler, so this only covers the case where it
                    // is still null.
                    if (handler == null) {
                        handler = new ActivityHandler(SubmitWaimaiOrderActivity.this);
                    }
                    // Alipay gets the raw paymentrequest string plus the handler, whose messages
                    // go to onAlipayResult.
                    PayManager.getInstance().aliPay(SubmitWaimaiOrderActivity.this, payResult.getPaymentrequest(), handler);
                    break;
                case "3":
                    // 会员卡支付：已支付则走成功流程
                    if (payResult.isPayed()) {
                        onPaySuccess();
                        return;
                    }
                    break;
            }
        }
    };

    /**
     * Every success path ends here. takeCode may be null or empty when there is no code.
     */
    private void openTakeCodePage(String takeCode) {
        // 成功页面
        AppUtils.toSuccessPage(getActivity(), SuccessActivity.WAY_PAY, takeCode, true);
    }

    /**
     * Only MSG_ALI_PAY messages count. msg.obj must be the Map<String, String> result, or the cast
     * fails.
     */
    public void onAlipayResult(Message msg) {
        if (msg.what != PayManager.MSG_ALI_PAY) {
            return;
        }

        AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
        Logger.debug(tag, "aliPayResult: " + payResult.toString());
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            onPaySuccess(); // 支付成功
        } else {
            // 支付失败
            onPayFailed();
        }
    }

    /**
     * 根据入口加载数据：购物车或订单详情
     */
    private void loadEntryData() {
        // Cart entry builds the goods from the extras, then selects the starting tab from the
        // deliveryMode that loadCartGoods chose.
        if (entryMode == FROM_STORE) {
            // 加载购物车
            loadCartGoods();

            // 默认联系信息
            loadLinkInfo();

            // 默认选中配送或自提
            if (deliveryMode == 0) {
                binding.tab1Layout.setSelected(true);
                binding.tab2Layout.setSelected(false);
                // updateOrderTypeView also sets orderType and clears any coupon.
                updateOrderTypeView(ORDER_TYPE_DELIVERY);
            } else if (deliveryMode == 1) {
                binding.tab1Layout.setSelected(false);
                binding.tab2Layout.setSelected(true);
                updateOrderTypeView(ORDER_TYPE_SELF_TAKE);
            }
        } else {
            // 查看订单详情
            if (TextUtils.isEmpty(orderCode)) {
                return;
            }

            // 网络请求
            Map<String, Object> params = new HashMap<>();
            params.put("orderCode", orderCode);
            // Only success is handled here, and showOrderDetail fills the page from the result.
            ApiClient.getInstance().getOrderDetail(getActivity(), params, OrderDetailBean.class,
                    new ResultCallback<OrderDetailBean>() {
                        @Override
                        public void onSuccess(OrderDetailBean data) {
                            showOrderDetail(data);
                        }
                    });
        }
    }

    /**
     * Reads only the fields for the current orderType. A slot picked under the other type keeps
     * its value for when the user switches back.
     */
    private void refreshDeliveryTimeText() {
        // 刷新时间的显示
        if (orderType == ORDER_TYPE_SELF_TAKE) {
            // 自提：判断是否已经完成自提时间选择
            if (TextUtils.isEmpty(pickupTimeSlot)) {
                binding.pickupUserInfoLayout.tvPickupTime.setText("");
            } else if (pickupIsToday) {
                // Today's slots show only the time. Other days put the date, in DateUtils format
                // 8, in front of the time.
                binding.pickupUserInfoLayout.tvPickupTime.setText(String.format("大约%s", pickupTimeSlot));
            } else {
                binding.pickupUserInfoLayout.tvPickupTime.setText(String.format("大约%s %s", DateUtils.formatDateString(pickupDate, 8), pickupTimeSlot));
            }
        } else {
            if (TextUtils.isEmpty(deliveryTimeSlot)) {
                binding.deliveryUserInfoLayout.tvSendTime.setText("");
            } else if (deliveryIsToday) {
                binding.deliveryUserInfoLayout.tvSendTime.setText(String.format("大约%s送达", deliveryTimeSlot));
            } else {
                binding.deliveryUserInfoLayout.tvSendTime.setText(String.format("大约%s %s送达", DateUtils.formatDateString(deliveryDate, 8), deliveryTimeSlot));
            }
        }
    }

    /**
     * Sets up the lists, reads the extras and builds the pay-way list. loadEntryData depends on
     * entryMode, store, cartGoods and orderCode being set here.
     */
    @Override
    public void initView() {
        // 获取缓存的外卖运费规则
        WaiMaiFreightRuleBean rule = AppUtils.getWaiMaiFreightRule(getActivity());
        if (rule != null) {
            // startDeliveryMoney stays 0 when no rule is cached, so any total meets the minimum
            // until a rule arrives.
            startDeliveryMoney = rule.getStartMoney();
        }

        // 实例化支付宝回调
        handler = new ActivityHandler(this);

        // 实例化适配器
        goodsAdapter = new WaimaiSubmitOrderGoodsAdapter();

        // 设置布局
        binding.productInfoLayout.rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.paywayLayout.rvPayWay.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 分割线
        binding.productInfoLayout.rvGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(10), LinearLayoutManager.VERTICAL));
        binding.paywayLayout.rvPayWay.addItemDecoration(new CustomDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                R.drawable.item_divider, DensityUtils.dp2px(12), DensityUtils.dp2px(12)));
        binding.productInfoLayout.rvGoods.setNestedScrollingEnabled(false);
        binding.productInfoLayout.rvGoods.setFocusableInTouchMode(false);
        binding.paywayLayout.rvPayWay.setNestedScrollingEnabled(false);
        binding.paywayLayout.rvPayWay.setFocusableInTouchMode(false);

        // 设置适配器
        goodsAdapter.bindToRecyclerView(binding.productInfoLayout.rvGoods);

        // 读取入口参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("from")) {
                // Keeps cart entry as the mode when the key is missing or there are no extras.
                entryMode = bundle.getInt("from", FROM_STORE);
            }

            if (entryMode == FROM_STORE) {
                if (bundle.containsKey("store")) {
                    store = (StoreBean) bundle.getSerializable("store");
                }

                if (bundle.containsKey("list")) {
                    cartGoods = bundle.getParcelableArrayList("list");
                }

                // 设置可编辑性：购物车可以编辑
                setControlsEnabled(true);
            } else if (entryMode == FROM_ORDER_CODE) {
                if (bundle.containsKey("code")) {
                    orderCode = bundle.getString("code");
                }

                // 设置可编辑性：订单不可以编辑
                setControlsEnabled(false);
            }
        }

        // 商品列表
        orderGoodsList = new ArrayList<>();
        // A fresh empty list is set here, and loadCartGoods and showOrderDetail fill this same
        // instance later.
        goodsAdapter.setNewData(orderGoodsList);

        // 支付方式初始化
        payWays = new ArrayList<>();
        // Starting at index 1 drops the member-card entry, so order entry lists only WeChat and
        // Alipay.
        int index = entryMode == FROM_STORE ? 0 : 1; // 从订单进入时不显示会员卡支付
        for (int i = index; i < payNames.length; i++) {
            PayWayBean payWay = new PayWayBean();
            payWay.setIcon(payIcons[i]);
            payWay.setName(payNames[i]);
            payWay.setType(payTypes[i]); // 类型
            if (payWay.getType() == 3) {
                CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
                if (cardInfo != null) {
                    // A card with non-numeric total money throws NumberFormatException when parsed
                    // here.
                    payWay.setBalance(Double.parseDouble(cardInfo.getTotalmoney()));
                }
                payWay.setTag("享会员价");
            }
            payWays.add(payWay);
        }

        // 默认支付方式
        if (payWays.size() > 0) {
            // The default is the first way listed: type 3 for cart entry and type 1 for order
            // entry.
            payMethod = payWays.get(0).getType();
        }

        hideBanner();

        // 设置支付方式的列表适配器
        payWayAdapter = new SubmitPayWayAdapter();
        payWayAdapter.setNewData(payWays);
        payWayAdapter.bindToRecyclerView(binding.paywayLayout.rvPayWay);

        // 更新门店名称
        binding.productInfoLayout.tvStoreName.setText(store == null ? "Sample Shop" : store.getStoreName());
    }

    /**
     * 设置控件是否可编辑
     *
     * @param enabled 是否可编辑
     */
    private void setControlsEnabled(boolean enabled) {
        // 配送和自提选择
        binding.tab1Layout.setEnabled(enabled);
        binding.tab2Layout.setEnabled(enabled);

        // 地址信息
        binding.deliveryUserInfoLayout.mTvAddConsigneeInfo.setEnabled(enabled);
        binding.deliveryUserInfoLayout.rlSendTime.setEnabled(enabled);
        binding.pickupUserInfoLayout.etContactName.setEnabled(enabled);
        binding.pickupUserInfoLayout.etContactPhone.setEnabled(enabled);
        binding.pickupUserInfoLayout.rlPickupTime.setEnabled(enabled);

        // 优惠券
        binding.productInfoLayout.rlCoupon.setEnabled(enabled);

        // 备注信息
        binding.remarkLayout.etRemark.setEnabled(enabled);

        // 发票信息
        binding.invoiceLayout.getRoot().setEnabled(enabled);
    }

    /**
     * 加载门店购物车
     */
    private void loadCartGoods() {
        // With no store, deliveryMode keeps its current value, which starts at 0 (delivery).
        if (store != null) {
            deliveryMode = 0;

            // 外卖关闭、未开启配送或未达到起送金额时默认选中自提
            if (store.getIsWaimaiClose() != 0 ||
                    store.getIsWaimaiOpenSend() != 1 ||
                    !meetsDeliveryMinimum()) {
                deliveryMode = 1; // 切换tab
            }
        }

        // With no cart list, orderGoodsList stays empty and the amount summary is not drawn.
        if (cartGoods == null) {
            return;
        }

        // 购物车商品转换为订单商品
        for (int i = 0; i < cartGoods.size(); i++) {
            WaiMaiCartBean cartGood = cartGoods.get(i);

            // Each cart line becomes an order line with the same ids, sale price, member cost and
            // quantity. The adapter, totals and request builders read these values.
            OrderGoodsBean goods = new OrderGoodsBean();
            goods.setGoodsBaseId(cartGood.getGoodsBaseId());
            goods.setGoodsImage(cartGood.getImageUrl());
            goods.setGoodsPrice(cartGood.getPrice());
            goods.setCostPrice(cartGood.getCostPrice());
            goods.setGoodsPropery(cartGood.getGoodsProperty());
            goods.setGoodsQuantity(cartGood.getGoodsQuantity());
            goods.setGoodsRelationId(cartGood.getGoodsRelationId());
            goods.setGoodsTitle(cartGood.getTitle());

            // 添加到订单
            orderGoodsList.add(goods);
        }

        goodsAdapter.setNewData(orderGoodsList);

        // 商品金额
        showAmountSummary(StringUtils.formatDecimal(totalGoodsCost()), StringUtils.formatDecimal(totalGoodsPrice()));
    }

    /**
     * 更新配送和自提信息
     */
    private void updateOrderTypeView(int orderType) {
        // 保存类型
        this.orderType = orderType;

        // Views and amounts switch by type. Any other value only updates orderType, the time text
        // and the coupon reset.
        if (this.orderType == ORDER_TYPE_SELF_TAKE) {
            // 显示自提信息
            binding.deliveryUserInfoLayout.getRoot().setVisibility(View.GONE);
            binding.pickupUserInfoLayout.getRoot().setVisibility(View.VISIBLE);

            binding.productInfoLayout.freightRow.setVisibility(View.GONE);

            // 如果来源于门店，则需要将配送费和优惠费置为0
            if (entryMode == FROM_STORE) {
                discountAmount = 0;
                freightAmount = 0;
            }
        } else if (this.orderType == ORDER_TYPE_DELIVERY) {
            // 显示配送信息
            binding.deliveryUserInfoLayout.getRoot().setVisibility(View.VISIBLE);
            binding.pickupUserInfoLayout.getRoot().setVisibility(View.GONE);

            binding.productInfoLayout.freightRow.setVisibility(View.VISIBLE);

            // 收货人信息
            binding.deliveryUserInfoLayout.mTvAddConsigneeInfo.setText(address == null ? "" :
                    new SpanUtils()
                            .append(address.getRealName())
                            .setForegroundColor(getResources().getColor(R.color.black_222))
                            .setFontSize(15, true)
                            .setBold()
                            .appendSpace(DensityUtils.dp2px(10))
                            .append(address.getPhone())
                            .setForegroundColor(getResources().getColor(R.color.black_222))
                            .setFontSize(15, true)
                            .setBold()
                            .appendLine()
                            .append(address.getFullAddress())
                            .setForegroundColor(getResources().getColor(R.color.gray_888))
                            .setFontSize(12, true)
                            .create());
        }

        // 更新界面的时间展示
        refreshDeliveryTimeText();

        // 切换订单类型，优惠券要重新选择
        if (selectedCoupon != null) {
            // The toast shows only when a coupon was set. The reset below always runs and also
            // starts a price refresh.
            UiUtils.showToast(getActivity(), "请重新选择优惠券");
        }
        onCouponEvent(new CouponMessageEvent(null));
    }

    private void refreshFreight() {
        // Freight comes from AppUtils using the sale-price total, and it overwrites whatever the
        // preview or order set.
        double totalPrice = totalGoodsPrice();
        freightAmount = AppUtils.calculateFreight(getActivity(), totalPrice);
    }

    Handler legacyHandler = null;

    /**
     * 根据时间刷新可选时间段
     *
     * @param date 服务器时间，可为null
     */
    private void refreshTimeOptions(Date date) {
        // Clears and refills the same list instance that the popup received through setTimes.
        if (timeOptions == null) {
            timeOptions = new ArrayList<>();
        }

        // 清除
        timeOptions.clear();

        // 根据当前时间，获取时间区间
        timeOptions.addAll(AppUtils.getBuyTimeSlots(date, orderType));
    }

    /**
     * Shared by refreshTimeOptions and the popup listener, which indexes into it.
     */
    private ArrayList<BuyTimeBean> timeOptions = new ArrayList<>();

    /**
     * Delivery and pick-up slots are held separately, so each tab keeps its own choice. Empty
     * strings mean nothing is picked yet, and submitOrder refuses to continue then.
     */
    private String deliveryDate = "";
    private String deliveryTimeSlot = "";
    private boolean deliveryIsToday = true;

    private String pickupDate = "";
    private String pickupTimeSlot = "";
    private boolean pickupIsToday = true;

    private void showPayAmountPopup(String payMethod, String money) {
        // 当前支付方式和实际支付金额
        if (payMethodPopup == null) {
            // Built only once. Its confirm listener always calls submitOrder, so later opens only
            // change the method and price text.
            payMethodPopup = new PayMethodPopup(getActivity())
                    .setOnConfirmListener(basePopupWindow -> {
                        basePopupWindow.dismiss();
                        submitOrder(); // 提交订单
                    });
        }

        // 设置文字
        payMethodPopup.setPayMethod(payMethod).setPrice(money);
        // Does not show the popup again when it is already on screen.
        if (!payMethodPopup.isShowing()) {
            payMethodPopup.showPopupWindow();
        }
    }

    /**
     * Static, with a weak reference, so pending Alipay messages do not keep a finished activity.
     * Results that arrive after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<SubmitWaimaiOrderActivity> activityRef;

        ActivityHandler(SubmitWaimaiOrderActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            SubmitWaimaiOrderActivity activity = activityRef.get();
            if (activity != null) {
                activity.onAlipayResult(message);
            }
        }
    }
}
