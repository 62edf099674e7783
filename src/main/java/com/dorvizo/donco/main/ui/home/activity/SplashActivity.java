/*
 * Runs the launch sequence, with each step started from the previous request's onFinish callback
 * rather than from onSuccess. It first requests the open platform token. If the user is logged in,
 * it then auto-logs in, either storing the new token and member JSON or clearing user data on
 * error. Routing then shows the consent dialog on first launch, or opens MainActivity after one
 * second. Agreeing in the dialog marks first launch done and enters the main screen; declining
 * exits the app.
 */
package com.dorvizo.donco.main.ui.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivitySplashBinding;
import com.dorvizo.donco.main.modle.bean.my.LoginBean;
import com.dorvizo.donco.main.popup.CustomerDialogPopup;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.net.entity.OpenTokenBean;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.dorvizo.donco.utils.AppManager;
import com.dorvizo.donco.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.OpenTokenApi;
import unnamed.AppUtils;
import unnamed.ResultCallback;

/**
 * 闪屏页面
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    private static final int SPLASH_DELAY_MS = 1000;    // 闪屏延迟时间

    private CustomerDialogPopup policyPopup;    // 隐私政策

    @Override
    protected void initImmersionBar() {
        // Full screen with system bars hidden and no padding for system windows.
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .addTag(tag)
                .init();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取开放平台 token
        requestOpenToken();
    }

    /**
     * 开放平台 token 请求结束后继续
     */
    private void routeAfterSplash() {

        // The first-launch flag is cleared only in enterMain, so a user who leaves without
        // agreeing sees the dialog again on the next launch.
        if (DataCacheUtils.getInstance(getActivity()).isFirstLaunch()) {
            showPolicyDialog();
        } else {
            // Keeps the splash visible for SPLASH_DELAY_MS before entering the main screen.
            new Handler().postDelayed(this::enterMain, SPLASH_DELAY_MS);
        }
    }

    /**
     * 自动登录
     */
    private void autoLogin() {

        Map<String, String> paramsMap = new HashMap<>();
        // The registration id is sent as an empty value.
        paramsMap.put("registration_Id", "");
        ApiClient.getInstance().autoLogin(getActivity(), paramsMap, LoginBean.class,
                new ResultCallback<LoginBean>() {

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        // A failed auto-login drops the stored user data, so the app continues as
                        // logged out.
                        AppUtils.clearUserData(getActivity());
                    }

                    @Override
                    public void onSuccess(LoginBean result) {

                        // A null result leaves the cached token and member info unchanged.
                        if (result != null) {
                            DataCacheUtils.getInstance(getActivity())
                                    .setUTokenJson(new Gson().toJson(result.getData()));
                            DataCacheUtils.getInstance(getActivity())
                                    .setMemberInfoJson(new Gson().toJson(result.getMember()));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Routing runs from onFinish, after either the success or the error
                        // branch.
                        routeAfterSplash();
                    }
                });
    }

    /**
     * 请求获取开放平台 token
     */
    private void requestOpenToken() {
        // The token result itself is not used here; only the completion matters for what follows.
        OpenTokenApi.getInstance().requestToken(false, new ResultCallback<OpenTokenBean>() {

            @Override
            public void onSuccess(OpenTokenBean result) {

            }

            @Override
            public void onFinish() {
                super.onFinish();

                // The login check happens after the token request completes, before any routing.
                if (AppUtils.isLoggedIn(getActivity())) {
                    autoLogin();
                } else {
                    routeAfterSplash();
                }
            }
        });
    }

    /**
     * 展示隐私政策弹框
     */
    private void showPolicyDialog() {
        // The popup is built once and reused. Later calls only show it, and only if it is not
        // already showing.
        if (policyPopup == null) {
            // Title text: policy_start, then two gold clickable links (service agreement and
            // privacy policy) joined by the character for "and", then policy_end, all at 14sp.
            // Each link opens WebActivity for its page without an underline.
            SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                    .append(getResources().getString(R.string.policy_start))
                    .setForegroundColor(getResources().getColor(R.color.black_444)).setFontSize(14, true)
                    .append(getResources().getString(R.string.service_agreement))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            WebActivity.start(getActivity(), WebActivity.FROM_USER_AGREEMENT, -1);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    })
                    .setForegroundColor(getResources().getColor(R.color.gold)).setFontSize(14, true)
                    .append("和").setForegroundColor(getResources().getColor(R.color.black_444)).setFontSize(14, true)
                    .append(getResources().getString(R.string.privacy_policy))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            WebActivity.start(getActivity(), WebActivity.FROM_PRIVACY_POLICY, -1);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    })
                    .setForegroundColor(getResources().getColor(R.color.gold)).setFontSize(14, true)
                    .append(getResources().getString(R.string.policy_end))
                    .setForegroundColor(getResources().getColor(R.color.black_444))
                    .setFontSize(14, true)
                    .create();
            policyPopup = new CustomerDialogBuilder(getActivity())
                    .setContent(getResources().getString(R.string.service_agreement_and_privacy_policy))
                    .setTitle(spannableStringBuilder)
                    .setTitleGravity(Gravity.START)
                    .setPositiveButton("同意", (basePopupWindow, v, d) -> {
                        basePopupWindow.dismiss();
                        enterMain();
                    })
                    .setNegativeButton("暂不使用", (basePopupWindow, v, d) -> {
                        basePopupWindow.dismiss();
                        AppManager.getInstance().exitApp(getActivity());
                    })
                    .build();
            // Back key and outside touches cannot close the dialog, so the user must pick one of
            // the two buttons.
            policyPopup.setBackPressEnable(false).setOutSideDismiss(false);
        }
        if (!policyPopup.isShowing()) {
            policyPopup.showPopupWindow();
        }
    }

    private void enterMain() {
        // The flag is cleared here, so only agreeing or a non-first launch ever marks first launch
        // as done.
        DataCacheUtils.getInstance(getActivity()).setFirstLaunch(false);
        ActivityUtils.startActivity(getActivity(), MainActivity.class, null, true);
    }
}
