/*
 * Binds a membership card to the logged-in member's phone number, or applies for a new card.
 * initView reads the phone from the stored member info and shows it masked. The card number is
 * typed in or scanned as a QR or barcode after the camera and storage permissions are granted. A
 * verification code is sent by SMS before the user confirms binding. Both a successful bind and a
 * successful application reload the card list, cache it as JSON, post a LoginEvent and open the
 * success page.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityBindCardBinding;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.event.LoginEvent;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.home.activity.SuccessActivity;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.dorvizo.donco.utils.StringUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.utils.Logger;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;
import unnamed.PermissionUtils;

public class BindCardActivity extends BaseActivity<ActivityBindCardBinding> {

    /**
     * Request code for the scanner; onActivityResult accepts a scan result only when it carries
     * this code.
     */
    private static final int REQUEST_SCAN = 111;

    /**
     * Stays empty when there is no member info or mobile, and sendVerifyCode and bindCard then
     * send the empty value.
     */
    private String mobile = "";

    @Override
    protected int getLayoutId(Bundle state) {
        return R.layout.activity_bind_card;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_f8;
    }

    @Override
    public void initView() {
        MemberInfoBean memberInfo = AppUtils.getMemberInfo(getActivity());
        if (memberInfo != null) {
            if (!TextUtils.isEmpty(memberInfo.getMobile())) {
                mobile = memberInfo.getMobile();
            }
        }
        String center = mobile;
        // Numbers longer than 6 characters keep the first 3 and last 4 characters; "12345678901"
        // shows as "123****8901", while 6 or fewer characters are shown in full.
        if (!TextUtils.isEmpty(center) && mobile.length() > 6) {
            String start = mobile.substring(0, 3);
            String end = mobile.substring(mobile.length() - 4);
            center = start + "****" + end;
        }
        binding.sendPhoneText.setText(String.format("验证码将发送至手机号%s", center));
    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this);
        binding.scanImage.setOnClickListener(this);
        binding.codeCountDown.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.applyButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // Only an all-digit scan result fills the card field; anything else is rejected
                // with a toast.
                String content = data.getStringExtra("codedContent");
                Logger.debug(tag, "扫描结果为：" + content);
                if (StringUtils.isDigits(content)) {
                    binding.cardNumberEdit.setText(content);
                } else {
                    showToast("二维码信息错误");
                }
            }
        }
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_saosao:
                checkScanPermission();
                break;
            case R.id.btn_apply:
                applyCard();
                break;
            case R.id.btn_confirm:
                confirmBind();
                break;
            case R.id.tv_code:
                sendVerifyCode();
                break;
        }
    }

    private void openScanner() {
        // The config travels to the scanner as the "zxingConfig" extra, and the result comes back
        // in onActivityResult under REQUEST_SCAN.
        Intent intent = new Intent(this, CaptureActivity.class);
        // ZxingConfig是扫码配置类

        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(true);//是否扫描条形码
        config.setReactColor(R.color.gold);//设置扫描框四个角的颜色
        config.setScanLineColor(R.color.gold);//设置扫描线的颜色
        config.setFrameLineColor(R.color.white);//设置扫描框边框颜色
        config.setFullScreenScan(false);//是否全屏扫描，false则只会在扫描框中扫描
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_SCAN);
    }

    private void checkScanPermission() {
        // The scanner opens only from onGranted, so it is not started while the permissions are
        // missing.
        PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // 具备权限进入下一步
                openScanner();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void sendVerifyCode() {
        // The number must pass UiUtils.checkPhoneNumber first; the countdown starts only after the
        // server confirms the SMS was sent, so a failed send leaves the button usable.
        if (UiUtils.checkPhoneNumber(this, mobile)) {
            // 获取验证码
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            ApiClient.getInstance().sendSmsCode(getActivity(), params, String.class, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    binding.codeCountDown.startCountDown();
                    showToast("验证码发送成功");
                }
            });
        }
    }

    private void confirmBind() {
        // Binding runs only after the user confirms; the field checks happen in bindCard, after
        // the dialog.
        new CustomerDialogBuilder(getActivity())
                .setContentRes(R.string.tips)
                .setTitle("您确定要绑定此会员卡吗？")
                .setPositiveButtonRes(R.string.yes, (window, view, which) -> {
                    window.dismiss();
                    bindCard();
                })
                .setNegativeButtonRes(R.string.no, (window, view, which) -> {
                    window.dismiss();
                })
                .build()
                .showPopupWindow();
    }

    private void bindCard() {
        String card = binding.cardNumberEdit.getText().toString().trim();
        String code = binding.codeEdit.getText().toString().trim();
        // An empty card number stops here before the code is checked; an invalid code makes
        // checkVerifyCode return false and nothing is sent.
        if (TextUtils.isEmpty(card)) {
            showToast("请输入会员卡号");
            return;
        }
        if (!UiUtils.checkVerifyCode(getActivity(), code)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("yzm", code);
        params.put("cardno", card);
        ApiClient.getInstance().bindCard(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 刷新重新加载当前用户卡信息
                loadMemberCards();
            }
        });
    }

    private void applyCard() {
        ApiClient.getInstance().applyCard(getActivity(), String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // 刷新重新加载当前用户卡信息
                loadMemberCards();
            }
        });
    }

    private void loadMemberCards() {
        // The card list is cached before LoginEvent is posted, so subscribers that read the cache
        // find the new card.
        ApiClient.getInstance().getCards(getActivity(), true, CardInfoBean.class, new ResultCallback<List<CardInfoBean>>() {
            @Override
            public void onSuccess(List<CardInfoBean> result) {
                // 更新缓存数据
                DataCacheUtils.getInstance(getActivity()).setCardListJson(new Gson().toJson(result));
                // 发送登录消息
                EventBus.getDefault().post(new LoginEvent());
                // 进入下一页面
                AppUtils.toSuccessPage(getActivity(), SuccessActivity.WAY_BIND_CARD, null, true);
            }
        });
    }
}
