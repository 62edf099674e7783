/*
 * Bottom sheet for topping up a member card, in two pages. The detail page shows balance, card
 * number, minimum amount and chosen amount, and the pay-way page lists WeChat and Alipay.
 * setCardBalance fills the card data. Every show resets to the detail page and subscribes to
 * EventBus, and every dismiss unsubscribes. The recharge button creates an order through ApiClient
 * and hands the response to PayManager. The WeChat outcome returns as a WXPayEvent and the Alipay
 * outcome as a Handler message, and both end in onPaySuccess or onPayFailed, which dismiss the
 * popup.
 */
package com.dorvizo.donco.main.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.bean.my.CardBalanceBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.bean.my.PayWayBean;
import com.dorvizo.donco.main.modle.bean.pay.AliPayResult;
import com.dorvizo.donco.main.modle.event.WXPayEvent;
import com.dorvizo.donco.main.popup.adapter.RechargePayWayAdapter;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.utils.PayManager;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.ResultCallback;

public class RechargePopup extends BasePopupWindow implements View.OnClickListener {
    private String logTag = "RechargePopup";
    private Handler handler;
    private RechargeMoneyListPopup moneyListPopup;
    private Animation payWayEnterAnim;
    private Animation payWayExitAnim;
    private Animation detailEnterAnim;
    private Animation detailExitAnim;
    /**
     * These three arrays are read in parallel by index in initData, which loops over
     * payWayNames.length, so all three must have the same length.
     */
    private int[] payWayIcons = {R.drawable.icon_pay_wx, R.drawable.icon_alipay};
    private String[] payWayNames = {"微信支付", "支付宝支付"};
    private int[] payWayTypes = {1, 2};
    private ArrayList<PayWayBean> payWays;
    /**
     * The type of the selected pay way. The submit callback switches on it to choose between the
     * WeChat and Alipay paths.
     */
    private int payType;
    /**
     * The amount sent as chargemoney. setRechargeAmount only replaces it with a positive value.
     */
    private double rechargeAmount = 200;
    private View layoutPayDetail;
    private ImageView closeView;
    private CardBalanceBean cardBalance;
    private TextView balanceText;
    private TextView cardNumText;
    private TextView rechargeMoneyText;
    private TextView rechargeTipsText;
    private Button goPayButton;
    private View payWayLayout;
    private ImageButton backButton;
    private RecyclerView payWayList;
    private RechargePayWayAdapter payWayAdapter;
    private Button rechargeButton;

    public RechargePopup(Context context) {
        super(context);
        // The order matters here. initData binds the adapter to payWayList found in initViews,
        // bindListeners needs both the views and the adapter, and setRechargeAmount writes into
        // views, so it comes last.
        setContentView(createPopupById(R.layout.popup_recharge));
        setPopupGravity(Gravity.BOTTOM);
        setPopupFadeEnable(false);
        initViews();
        initData();
        bindListeners();
        setRechargeAmount(200);
    }

    /**
     * Builds the order request from the member's mobile, the selected pay type, the amount and the
     * card number. If setCardBalance was never called, cardBalance.getCardno() throws inside the
     * try, and the catch just prints it, so no request is sent.
     */
    private void submitRecharge() {
        try {
            MemberInfoBean memberInfo = AppUtils.getMemberInfo(getContext());
            // payType is re-read from the adapter's current selection at submit time.
            payType = payWayAdapter.getItem(payWayAdapter.getSelectedPosition()).getType();
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", memberInfo.getMobile());
            params.put("paytype", payType);
            params.put("operationMethod", 1);
            params.put("chargemoney", rechargeAmount);
            params.put("billNO", cardBalance.getCardno());
            ApiClient.getInstance().createRechargePayment(getContext(), params, String.class, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Case 1 parses the response as JSON for wxPay. Case 2 passes the raw string
                    // to aliPay together with the handler that will receive the result message.
                    switch (payType) {
                        case 1:
                            try {
                                JSONObject response = new JSONObject(result);
                                PayManager.getInstance().wxPay(RechargePopup.this.getContext(), WXPayEntryActivity.PAY_TYPE_RECHARGE, response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            // The handler is normally created in initData; this check only
                            // recreates it if it is missing.
                            if (handler == null) {
                                handler = new PopupHandler(RechargePopup.this);
                            }
                            PayManager.getInstance().aliPay(RechargePopup.this.getContext(), result, handler);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        detailExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left);
        payWayEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_to_left);
        payWayExitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_right);
        detailEnterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_to_left_in);
        handler = new PopupHandler(this);

        payWays = new ArrayList<>();
        for (int i = 0; i < payWayNames.length; i++) {
            PayWayBean payWayBean = new PayWayBean();
            payWayBean.setIcon(payWayIcons[i]);
            payWayBean.setName(payWayNames[i]);
            payWayBean.setType(payWayTypes[i]);
            payWays.add(payWayBean);
        }
        payWayAdapter = new RechargePayWayAdapter();
        payWayAdapter.setNewData(payWays);
        payWayAdapter.bindToRecyclerView(payWayList);
        // The first pay way, type 1, is the default until the user picks another row.
        if (payWays.size() > 0) {
            payType = payWays.get(0).getType();
        }
    }

    private void bindListeners() {
        rechargeMoneyText.setOnClickListener(this);
        closeView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        goPayButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        // Keeps payType in step with the row the user taps.
        payWayAdapter.setOnItemClickListener((adapter, view, position) -> {
            payWayAdapter.setSelectedPosition(position);
            payType = payWays.get(payWayAdapter.getSelectedPosition()).getType();
        });
    }

    private void initViews() {
        layoutPayDetail = findViewById(R.id.layout_pay_detail);
        closeView = findViewById(R.id.iv_close);
        balanceText = findViewById(R.id.tv_balance);
        cardNumText = findViewById(R.id.tv_cardnum);
        rechargeMoneyText = findViewById(R.id.tv_recharge_money);
        rechargeTipsText = findViewById(R.id.tv_recharge_tips);
        goPayButton = findViewById(R.id.btn_go_pay);
        payWayLayout = findViewById(R.id.layout_pay_way);
        backButton = findViewById(R.id.ib_back);
        payWayList = findViewById(R.id.mRecycleView);
        rechargeButton = findViewById(R.id.btn_recharge);

        payWayList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 300 ms; the dismiss animation reverses it.
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM.duration(300L)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM.duration(300L)).toDismiss();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // All show variants call resetToDetail, so each showing starts on the detail page without
        // animation and is registered for WeChat result events.
        resetToDetail();
    }

    public CardBalanceBean getCardBalance() {
        return cardBalance;
    }

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
        resetToDetail();
    }

    @Override
    public void showPopupWindow(int anchorViewX, int anchorViewY) {
        super.showPopupWindow(anchorViewX, anchorViewY);
        resetToDetail();
    }

    @Override
    public void onClick(View v) {
        // btn_go_pay slides the detail page out and the pay-way page in, and ib_back plays the
        // reverse pair. btn_recharge is the last case, so it needs no break.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_recharge_money:
                showMoneyListPopup();
                break;
            case R.id.ib_back:
                layoutPayDetail.startAnimation(detailEnterAnim);
                layoutPayDetail.setVisibility(View.VISIBLE);
                payWayLayout.startAnimation(payWayExitAnim);
                payWayLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_go_pay:
                layoutPayDetail.startAnimation(detailExitAnim);
                layoutPayDetail.setVisibility(View.GONE);
                payWayLayout.startAnimation(payWayEnterAnim);
                payWayLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_recharge:
                submitRecharge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayEvent event) {
        // Only events tagged with the recharge pay type and a WeChat pay response are handled. An
        // errCode of 0 counts as success and any other code as failure.
        if (event.getType() == WXPayEntryActivity.PAY_TYPE_RECHARGE) {
            BaseResp baseResp = event.getResp();
            if (baseResp != null && baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (baseResp.errCode != 0) {
                    onPayFailed();
                } else {
                    onPaySuccess();
                }
            }
        }
    }

    public void showPopupWindow(int percent) {
        super.showPopupWindow(getContext().findViewById(percent));
        resetToDetail();
    }

    public void dismissWithOutAnimate() {
        super.dismiss(false);
        // super.dismiss(false) bypasses this class's dismiss overrides, so the unregister is done
        // here explicitly.
        unregisterEventBus();
    }

    /**
     * The handler is static and holds only a weak reference, so a queued Alipay message does not
     * keep the popup alive. If the popup has already been collected, the result is dropped.
     */
    private static class PopupHandler extends Handler {
        private WeakReference<RechargePopup> popupRef;

        PopupHandler(RechargePopup popup) {
            popupRef = new WeakReference<>(popup);
        }

        @Override
        public void handleMessage(Message msg) {
            RechargePopup popup = popupRef.get();
            if (popup != null) {
                popup.handleAliPayResult(msg);
            }
        }
    }

    /**
     * Only PayManager.MSG_ALI_PAY is handled, and msg.obj is cast to a string map to build the
     * result.
     */
    public void handleAliPayResult(Message msg) {
        switch (msg.what) {
            case PayManager.MSG_ALI_PAY:
                //支付宝支付
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                Logger.debug(logTag, "aliPayResult: " + payResult.toString());
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPaySuccess();
                } else {
                    onPayFailed();
                }
                break;
        }
    }

    public void setCardBalance(CardBalanceBean cardBalance) {
        this.cardBalance = cardBalance;
        refreshCardInfo();
    }

    private void refreshCardInfo() {
        // A null balance leaves the card texts unchanged.
        if (cardBalance == null) {
            return;
        }

        SpanUtils.with(balanceText)
                .appendLine("当前余额")
                .setForegroundColor(getContentView().getResources().getColor(R.color.black_19)).setFontSize(12, true)
                .append(String.format("¥%s", StringUtils.formatDecimal(cardBalance.getTotalmoney())))
                .setForegroundColor(getContext().getResources().getColor(R.color.donco_green)).setFontSize(23, true).create();

        cardNumText.setText(String.format("会员卡NO.%s", cardBalance.getCardno()));
        // The minimum shown depends on chargecount. For example, chargecount 3 shows 100 and
        // chargecount 0 shows 200.
        rechargeTipsText.setText(String.format("会员卡允许充值最小金额为¥%s", cardBalance.getChargecount() > 0 ? 100 : 200));
    }

    private void setRechargeAmount(double amount) {
        // Zero or negative amounts are ignored, leaving the previous amount and both texts as they
        // were.
        if (amount > 0) {
            rechargeAmount = amount;
            rechargeMoneyText.setText(String.format("¥%s", StringUtils.formatDecimal(amount)));
            rechargeButton.setText(String.format("充值 ¥ %s", StringUtils.formatDecimal(amount)));
        }
    }

    private void showMoneyListPopup() {
        // The amount list popup is created once and reused. Its listener applies a non-null choice
        // and then closes the list.
        if (moneyListPopup == null) {
            moneyListPopup = new RechargeMoneyListPopup(getContext());
            moneyListPopup.setPopupGravity(Gravity.START | Gravity.TOP);
            moneyListPopup.setOnMoneySelectedListener((position, item) -> {
                if (item != null) {
                    setRechargeAmount(item.getMoney());
                }
                moneyListPopup.dismiss();
            });
        }
        // Returns early while the list is already open, so repeated taps do nothing.
        if (moneyListPopup.isShowing()) {
            return;
        }
        // The current card balance is passed on every opening, so the list sees the latest value.
        moneyListPopup.setCardBalance(cardBalance);
        int[] location = new int[2];
        rechargeMoneyText.getLocationOnScreen(location);
        // Anchors the list at the bottom-right corner of the amount text. For example, text at
        // (40, 600) that is 200 wide and 50 high opens the list at (240, 650).
        moneyListPopup.showPopupWindow(location[0] + rechargeMoneyText.getWidth(), location[1] + rechargeMoneyText.getHeight());
    }

    private void onPayFailed() {
        UiUtils.showToast(getContext(), "支付失败");
        dismiss();
    }

    /**
     * Refreshes the stored card info and opens the success page before dismissing. The dismiss
     * also unregisters from EventBus.
     */
    private void onPaySuccess() {
        AppUtils.refreshCardInfo(getContext());
        AppUtils.toSuccessPage(getContext(), SuccessActivity.WAY_RECHARGE, null, false);
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unregisterEventBus();
    }

    @Override
    public void dismiss(boolean tryToCloseAllWillEnd) {
        super.dismiss(tryToCloseAllWillEnd);
        unregisterEventBus();
    }

    private void unregisterEventBus() {
        // The check lets every dismiss path call this without knowing whether the popup is
        // currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void resetToDetail() {
        layoutPayDetail.setVisibility(View.VISIBLE);
        payWayLayout.setVisibility(View.GONE);
        // EventBus throws if the same subscriber registers twice, and the popup can be shown
        // several times, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
