/*
 * Runs a two-tab recharge screen: the member tab tops up the bound membership card through Alipay
 * or WeChat Pay, and the card tab redeems a recharge code that is typed in or scanned as a QR
 * code. The tab titles call switchTab, which sets currentTab and shows one layout or the other;
 * submit then routes to the matching flow. Each onResume fetches the card balance into
 * cardBalance, which the member flow needs before it can create a payment. Alipay results come
 * back as a Message through RechargeHandler, and WeChat results come back as an EventBus
 * WXPayEvent. Both paths end in onPaySuccess or onPayFailed.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityRechargeBinding;
import com.dorvizo.donco.main.indicator.ScaleClipPagerTitleView;
import com.dorvizo.donco.main.modle.bean.my.CardBalanceBean;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.bean.my.PayWayBean;
import com.dorvizo.donco.main.modle.bean.my.RechargePriceBean;
import com.dorvizo.donco.main.modle.bean.pay.AliPayResult;
import com.dorvizo.donco.main.modle.event.WXPayEvent;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.popup.CustomerDialogPopup;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.main.ui.my.adapter.RechargeMoneyAdapter;
import com.dorvizo.donco.main.ui.recycleview.GridSpacingItemDecoration;
import com.dorvizo.donco.main.ui.store.adapter.SubmitPayWayAdapter;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.PayManager;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.ResultCallback;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PermissionUtils;

public class RechargeActivity extends BaseActivity<ActivityRechargeBinding> {
    /**
     * Request code that onActivityResult checks so that only results from the scanner activity are
     * handled.
     */
    private static final int REQUEST_CODE_SCAN = 0x6f;


    /**
     * These two fields are constant variables, which is why switchTab and submit can use them as
     * case labels; each value is the position of its title in tabNames.
     */
    private final int memberTabIndex = 0;
    private final int cardTabIndex = 1;
    private final String[] tabNames = {"会员卡充值", "充值卡充值"};

    private List<String> tabTitles;

    private RechargeMoneyAdapter moneyAdapter;

    // 充值金额
    private int[] priceValues = {100, 200, 300, 500, 1000};
    /**
     * Built in initView from priceValues and used as the money adapter's data; showCardBalance
     * changes the enable flags of these same objects in place and then notifies the adapter.
     */
    private List<RechargePriceBean> priceList;

    // 支付方式
    private SubmitPayWayAdapter payWayAdapter;
    /**
     * payIcons, payWayNames and payWayTypes are read by the same index in initView, so the icon
     * and type arrays need at least as many entries as payWayNames.
     */
    private int[] payIcons = {R.drawable.icon_alipay, R.drawable.icon_pay_wx};
    private String[] payWayNames = {"支付宝支付", "微信支付"};
    private int[] payWayTypes = {2, 1};
    private List<PayWayBean> payWayList;

    // 默认充值金额
    private double defaultPrice = 200;
    /**
     * initView resets this to the index whose priceValues entry equals defaultPrice; with 200 that
     * is index 1, and if no entry matches the value stays 1.
     */
    private int defaultPriceIndex = 1;

    // 当前所选中的tabIndex
    private int currentTab = memberTabIndex;

    // 当前的会员卡金额信息
    private CardBalanceBean cardBalance;

    // 当前的充值方式
    private int payType;
    /**
     * Receives the Alipay result message; see RechargeHandler.
     */
    private Handler handler;

    /**
     * Created on first use in confirmCardRecharge and reused on every later confirmation.
     */
    private CustomerDialogPopup confirmDialog;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public int getRegisterMode() {
        return 1;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_f8;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gray_f8;
    }

    @Override
    public void initView() {
        handler = new RechargeHandler(this);
        // setupTabs ends by calling switchTab(0), so currentTab and the visible layout are set
        // before the lists are built.
        setupTabs();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        binding.rvSecond.setLayoutManager(gridLayoutManager);
        // The amount grid has three columns with 10dp spacing between items.
        binding.rvSecond.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(10), false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rvFirst.setLayoutManager(layoutManager);

        priceList = new ArrayList<>();
        // Trace with the shown values: 100 becomes a disabled item, while 200, 300, 500 and 1000
        // are enabled; 200 matches defaultPrice, so defaultPriceIndex becomes 1.
        for (int i = 0; i < priceValues.length; i++) {
            if (priceValues[i] == defaultPrice) {
                defaultPriceIndex = i;
            }
            RechargePriceBean bean = new RechargePriceBean();
            // Amounts of 100 or less start disabled; showCardBalance enables them once the card
            // reports a charge count above zero.
            bean.setEnable(priceValues[i] > 100);
            bean.setDescribe("享受会员价");
            bean.setMoney(priceValues[i]);
            priceList.add(bean);
        }

        moneyAdapter = new RechargeMoneyAdapter();
        moneyAdapter.setNewData(priceList);
        moneyAdapter.bindToRecyclerView(binding.rvSecond);

        // The selection is set after the adapter is bound to its RecyclerView.
        moneyAdapter.setSelectedPosition(defaultPriceIndex);

        payWayList = new ArrayList<>();
        for (int i = 0; i < payWayNames.length; i++) {
            PayWayBean bean = new PayWayBean();
            bean.setIcon(payIcons[i]);
            bean.setName(payWayNames[i]);
            bean.setType(payWayTypes[i]);
            payWayList.add(bean);
        }

        payWayAdapter = new SubmitPayWayAdapter();
        payWayAdapter.setNewData(payWayList);
        payWayAdapter.bindToRecyclerView(binding.rvFirst);
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        binding.ivIcon.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);

        // Clicks only move the selection; submitRecharge reads the chosen item later through
        // getSelectedItem.
        moneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            moneyAdapter.setSelectedPosition(position);
        });

        payWayAdapter.setOnItemClickListener((adapter, view, position) -> {
            payWayAdapter.setSelectedPosition(position);
        });
    }

    private void setupTabs() {
        // The list is reused across calls and refilled, so calling this again does not duplicate
        // the titles.
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
        }
        tabTitles.clear();
        Collections.addAll(tabTitles, tabNames);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles across the full width of the navigator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleClipPagerTitleView clipPagerTitleView = new ScaleClipPagerTitleView(context);
                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTextSize(DensityUtils.sp2px(15));
                clipPagerTitleView.setMinScale(0.82f);
                clipPagerTitleView.setTextColor(context.getResources().getColor(R.color.white));
                clipPagerTitleView.setClipColor(context.getResources().getColor(R.color.gold));
                // No pager drives this indicator, so a click moves it by hand: onPageSelected
                // highlights the title, onPageScrolled with a zero offset snaps the line under it,
                // and switchTab swaps the content.
                clipPagerTitleView.setOnClickListener(v -> {
                    binding.magicIndicator.onPageSelected(index);
                    binding.magicIndicator.onPageScrolled(index, 0, 0);
                    switchTab(index);
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A corner radius of half the line height gives the indicator rounded ends.
                float lineHeight = context.getResources().getDimension(R.dimen.pt_28);
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2f);
                indicator.setColors(context.getResources().getColor(R.color.white));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // The screen opens on the member tab, with the indicator and the layout kept in step.
        binding.magicIndicator.onPageSelected(0);
        switchTab(0);
    }

    /**
     * Any index other than the two tab constants falls through and leaves currentTab and the
     * layouts unchanged.
     */
    private void switchTab(int index) {
        switch (index) {
            case memberTabIndex:
                currentTab = memberTabIndex;
                binding.layoutBottom.setVisibility(View.VISIBLE);
                binding.layoutTabs.setVisibility(View.GONE);
                break;
            case cardTabIndex:
                currentTab = cardTabIndex;
                binding.layoutBottom.setVisibility(View.GONE);
                binding.layoutTabs.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched again on every resume, so cardBalance reflects changes made on
        // other screens, such as binding a card.
        refreshCardBalance();
    }

    @Override
    public void onSingleClick(View v) {
        // Routes clicks by view id: back, scan (asks for permissions first) and confirm (runs the
        // flow for the current tab).
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.mIvScan:
                requestScanPermission();
                break;
            case R.id.mBtnConfirm:
                submit();
                break;
            default:
                break;
        }
    }


    /**
     * Delivered on the main thread, so the success and failure handlers can touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResultEvent(WXPayEvent event) {
        // Ignores WeChat Pay events that were not started with the recharge pay type.
        if (event.getType() != WXPayEntryActivity.PAY_TYPE_RECHARGE) return;

        BaseResp resp = event.getResp();
        if (resp == null) return;
        // 微信支付的回调
        if (resp.getType() != 5) return;

        // Only response type 5 reaches this point; an errCode of 0 counts as success, and any
        // other value counts as failure.
        if (resp.errCode != 0) {
            onPayFailed();
        } else {
            onPaySuccess();
        }
    }

    /**
     * Called from RechargeHandler with every message the handler receives; messages whose what is
     * not MSG_ALI_PAY are ignored.
     */
    public void handleAliPayResult(Message msg) {
        // 支付宝支付结果
        if (msg.what != PayManager.MSG_ALI_PAY) return;

        // The message payload is read as a Map and wrapped so that the result status can be pulled
        // out of it.
        AliPayResult aliPayResult = new AliPayResult((Map) msg.obj);
        Logger.debug(tag, "aliPayResult: " + aliPayResult.toString());
        aliPayResult.getResult();
        String resultStatus = aliPayResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // Any other status, including a null one, is treated as a failure.
            onPaySuccess();
        } else {
            onPayFailed();
        }
    }

    /**
     * Sends the confirm action to the code-redemption flow or the online-payment flow, depending
     * on the tab that is showing.
     */
    private void submit() {
        switch (currentTab) {
            case cardTabIndex:
                confirmCardRecharge();
                break;
            case memberTabIndex:
                submitRecharge();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: logged-in member, loaded card balance, selected amount, then
     * selected pay way; the first one that fails shows a prompt and stops the submission.
     */
    private void submitRecharge() {
        MemberInfoBean memberInfo = AppUtils.getMemberInfo(getActivity());
        if (memberInfo == null) {
            AppUtils.showLoginDialog(getActivity());
            return;
        }

        // cardBalance stays null if no card is bound or the balance request has not yet returned a
        // result.
        if (cardBalance == null) {
            AppUtils.showBindCardDialog(getActivity());
            return;
        }

        RechargePriceBean selectedItem = moneyAdapter.getSelectedItem();
        if (selectedItem == null) {
            showToast("请选择充值金额");
            return;
        }

        PayWayBean payway = payWayAdapter.getSelectedItem();
        if (payway == null) {
            showToast("请选择支付方式");
            return;
        }

        // 1：微信，2：支付宝
        payType = payway.getType();


        // payType was just stored in the field because the callback below reads it when the server
        // replies.
        Map<String, Object> params = new HashMap<>();
        // 账户电话
        params.put("mobile", memberInfo.getMobile());
        // 支付类型，1：微信，2：支付宝
        params.put("paytype", payType);
        params.put("operationMethod", 1);
        // 充值金额
        params.put("chargemoney", selectedItem.getMoney());
        // 会员卡卡号
        params.put("billNO", cardBalance.getCardno());

        // The server reply is used as the payment request: for Alipay as the raw string, and for
        // WeChat parsed as JSON.
        ApiClient.getInstance().createRechargePayment(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.debug(tag, "paymentRequest:" + result);
                switch (payType) {
                    // The handler is recreated if it is missing, so the Alipay result still has a
                    // receiver.
                    case 2:
                        if (handler == null) {
                            handler = new RechargeHandler(RechargeActivity.this);
                        }
                        PayManager.getInstance().aliPay(getActivity(), result, handler);
                        break;
                    case 1:
                        // If the reply is not valid JSON, the error is only printed and the user
                        // sees no message.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            PayManager.getInstance().wxPay(getActivity(), WXPayEntryActivity.PAY_TYPE_RECHARGE, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 确认使用充值码充值
     */
    private void confirmCardRecharge() {
        // Removes every space, not just the spaces at the ends; for example "AB 12 34" becomes
        // "AB1234".
        String chargeCode = binding.etAmount.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(chargeCode)) {
            showToast("请扫描/输入充值码");
            return;
        }

        CardInfoBean memberCard = AppUtils.getMemberCard(getActivity());
        if (memberCard == null) {
            AppUtils.showBindCardDialog(getActivity());
            return;
        }

        // The dialog is built once; the positive button closes it and then submits the code.
        if (confirmDialog == null) {
            confirmDialog = new CustomerDialogBuilder(getActivity())
                    .setTitleRes(R.string.tips)
                    .setTitle("您确定使用该充值码充值吗？")
                    .setPositiveButtonRes(R.string.yes, (popup, v, btnId) -> {
                        popup.dismiss();
                        submitCardRecharge();
                    })
                    .setNegativeButtonRes(R.string.no, (popup, v, btnId) -> {
                        popup.dismiss();
                    }).build();
        }
        confirmDialog.showPopupWindow();
    }

    /**
     * 提交充值卡充值请求
     */
    private void submitCardRecharge() {
        // The code and the card are read and checked again because the field can change while the
        // confirmation dialog is open.
        String chargeCode = binding.etAmount.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(chargeCode)) {
            showToast("请扫描/输入充值码");
            return;
        }

        CardInfoBean memberCard = AppUtils.getMemberCard(getActivity());
        if (memberCard == null) {
            AppUtils.showBindCardDialog(getActivity());
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cardno", memberCard.getCardno());
        params.put("qrcode", chargeCode);

        // A successful redemption goes down the same success path as an online payment.
        ApiClient.getInstance().rechargeByCode(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onPaySuccess();
            }
        });
    }

    private void onPayFailed() {
        showToast("支付失败");
    }

    private void onPaySuccess() {
        // 刷新会员卡余额
        AppUtils.refreshCardInfo(getActivity());
        AppUtils.toSuccessPage(getActivity(), SuccessActivity.WAY_RECHARGE, null, true);
    }

    private void requestScanPermission() {
        // Scanning starts only when both the camera and storage permissions are granted; nothing
        // here handles a denial.
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> list) {
                startScan();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void startScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // 扫描配置
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(true);//是否扫描条形码
        config.setReactColor(R.color.gold);//设置扫描框四个角的颜色
        config.setScanLineColor(R.color.gold);//设置扫描线的颜色
        config.setFrameLineColor(R.color.white);//设置扫描框边框颜色
        config.setFullScreenScan(false);//是否全屏扫描
        // The scanner activity reads its settings from the "zxingConfig" extra.
        intent.putExtra("zxingConfig", config);

        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing result Intent is ignored without any message.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    Logger.debug(tag, "扫描结果为：" + content);
                    if (!TextUtils.isEmpty(content)) {
                        // Spaces are removed so the scanned code matches the format that the
                        // confirm flows produce.
                        binding.etAmount.setText(content.replaceAll(" ", ""));
                    } else {
                        showToast("二维码信息错误");
                    }
                }
            }
        }
    }

    /**
     * With no bound card, no request is sent and cardBalance keeps its previous value.
     */
    private void refreshCardBalance() {
        CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
        if (cardInfo == null) return;

        Map<String, Object> params = new HashMap<>();
        params.put("cardno", cardInfo.getCardno());

        ApiClient.getInstance().getCardBalance(getActivity(), params, true,
                String.class, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        CardBalanceBean cardInfo = new Gson().fromJson(result, CardBalanceBean.class);
                        showCardBalance(cardInfo);
                    }
                });
    }

    private void showCardBalance(CardBalanceBean bean) {
        // The value is stored before the null check, so a null parse result clears cardBalance,
        // and submitRecharge then asks the user to bind a card.
        this.cardBalance = bean;
        if (bean == null) return;

        binding.tvSecond.setText(String.format("NO.%s", bean.getCardno()));

        SpanUtils.with(binding.tvFirst)
                .append("余额")
                .setForegroundColor(getResources().getColor(R.color.gray_888))
                .setFontSize(12, true)
                .appendSpace(DensityUtils.dp2px(5))
                .append(String.format("¥%s", StringUtils.formatDecimal(cardBalance.getTotalmoney())))
                .setForegroundColor(getResources().getColor(R.color.black_222))
                .setFontSize(20, true)
                .setTypeface(Typeface.MONOSPACE)
                .setBold()
                .create();

        // Only amounts of 100 or less are changed: with a charge count of 2 the 100 item becomes
        // enabled, and with 0 it becomes disabled; larger amounts keep the flag set in initView.
        for (RechargePriceBean bean1 : priceList) {
            if (bean1.getMoney() <= 100) {
                bean1.setEnable(cardBalance.getChargecount() > 0);
            }
        }
        moneyAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the activity through a WeakReference so that a pending Alipay result does not keep a
     * finished activity in memory.
     */
    private static class RechargeHandler extends Handler {
        private WeakReference<RechargeActivity> activityRef;

        RechargeHandler(RechargeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            RechargeActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleAliPayResult(msg);
            }
        }
    }
}
