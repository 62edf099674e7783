/*
 * Phone-number login and registration screen: two indicator tabs switch between login and register
 * mode, and the mode decides whether the invitation-code field shows and what the submit button
 * says. One shared text watcher enables submit only while both the phone and code fields have
 * text. Submitting checks the phone, the code and the agreement checkbox, then calls login. On
 * success it caches the token and member JSON and requests the card list. When that request
 * finishes, it posts a LoginEvent and closes the screen.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityLoginBinding;
import com.dorvizo.donco.main.indicator.ScaleTransitionPagerTitleView;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.IndicatorBean;
import com.dorvizo.donco.main.modle.bean.my.LoginBean;
import com.dorvizo.donco.main.modle.event.LoginEvent;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.home.activity.WebActivity;
import com.dorvizo.donco.utils.SpanUtils;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.dorvizo.donco.utils.UiUtils;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiClient;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import unnamed.ResultCallback;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Mode values match the positions in tabTypes, so tab 0 is login and tab 1 is register.
     */
    private static final int MODE_LOGIN = 0;
    private static final int MODE_REGISTER = 1;

    /**
     * tabTitles and tabTypes are parallel arrays read with the same index in initIndicator, so
     * they must keep the same length and order.
     */
    private final String[] tabTitles = {"登录", "注册"};
    private List<IndicatorBean> tabs;

    /**
     * A bare marker with no members or retention, used on mode fields and parameters; nothing
     * checks that a value really is MODE_LOGIN or MODE_REGISTER.
     */
    @interface LoginModeDef {
    }

    /**
     * 模式集合
     */
    @LoginModeDef
    private final int[] tabTypes = {MODE_LOGIN, MODE_REGISTER};

    /**
     * initData applies this starting value through switchMode, so the screen opens in login mode
     * with the invitation field hidden.
     */
    @LoginModeDef
    private int mode = MODE_LOGIN;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The agreement label is built from four appended pieces; the two string-resource pieces
        // are clickable and open WebActivity with the agreement or privacy source and -1.
        SpannableStringBuilder text = new SpanUtils()
                .append("已阅读并同意").setForegroundColor(getResources().getColor(R.color.black_444)).setFontSize(12, true)
                .append(getResources().getString(R.string.service_agreement)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 服务协议
                        WebActivity.start(getActivity(), WebActivity.FROM_USER_AGREEMENT, -1);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super drops the underline and default link
                        // colour that ClickableSpan would apply, so the gold foreground colour set
                        // on the piece is what shows.
                        ds.setUnderlineText(false);
                    }
                }).setForegroundColor(getResources().getColor(R.color.gold)).setFontSize(12, true)
                .append("和").setForegroundColor(getResources().getColor(R.color.black_444)).setFontSize(12, true)
                .append(getResources().getString(R.string.privacy_policy)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 隐私政策
                        WebActivity.start(getActivity(), WebActivity.FROM_PRIVACY_POLICY, -1);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }).setForegroundColor(getResources().getColor(R.color.gold)).setFontSize(12, true).create();
        // Without LinkMovementMethod the TextView never dispatches taps to the ClickableSpans, so
        // the two links would do nothing.
        binding.cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.cbAgreement.setText(text);

        initIndicator();
    }

    @Override
    public void initData() {
        // Animates the container's size change when the invitation field is shown or hidden; the
        // layout must already have a LayoutTransition, or getLayoutTransition returns null.
        binding.llContent.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        binding.ibBack.setOnClickListener(this);
        binding.tvCode.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);

        // One watcher serves all three fields, so any edit, including to the invitation code,
        // re-runs updateSubmitState.
        LoginInputWatcher watcher = new LoginInputWatcher();
        binding.etPhone.addTextChangedListener(watcher);
        binding.etCode.addTextChangedListener(watcher);
        binding.etInvitationCode.addTextChangedListener(watcher);

        // Applies the initial mode and also computes the button's first enabled state, which is
        // disabled while both fields are empty.
        switchMode(mode);
    }

    private class LoginInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    }

    /**
     * Both values are trimmed before the check. For example, a phone of "13800000000" with a code
     * of "  " trims the code to "", so the button stays disabled. The invitation code never
     * affects this, in either mode.
     */
    private void updateSubmitState() {
        String phone = binding.etPhone.getText() == null ? "" : binding.etPhone.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        binding.btnSubmit.setEnabled(!TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(code));
    }

    /**
     * Checks run in order: phone format, then empty code, then the agreement checkbox. The first
     * failure returns before any request is made.
     */
    private void submit() {
        String phone = binding.etPhone.getText() == null ? "" : binding.etPhone.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        String invitation = binding.etInvitationCode.getText().toString().trim();

        if (!UiUtils.checkPhoneNumber(getActivity(), phone)) return;
        if (TextUtils.isEmpty(code)) {
            UiUtils.showToast(getActivity(), "请输入验证码");
            return;
        }
        if (!binding.cbAgreement.isChecked()) {
            UiUtils.showToast(getActivity(), "请阅读并同意《Sunny Oven用户协议》和《隐私政策》");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("yzm", code);
        params.put("registration_Id", "");
        // In login mode an empty invitation code is sent even if the hidden field still holds text
        // typed while on the register tab.
        params.put("invitationCode", mode == MODE_LOGIN ? "" : invitation);
        ApiClient.getInstance().login(getActivity(), params, LoginBean.class, new ResultCallback<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                // Nothing is cached if login fails, and the card request is only started from
                // here, after both JSON values are stored.
                DataCacheUtils.getInstance(getActivity()).setUTokenJson(new Gson().toJson(data.getData()));
                DataCacheUtils.getInstance(getActivity()).setMemberInfoJson(new Gson().toJson(data.getMember()));
                loadCardInfo(); // 存储会员信息后再加载会员卡信息
            }
        });
    }

    /**
     * 切换模式
     */
    private void switchMode(@LoginModeDef int mode) {
        // The mode is stored first, because submit reads the field to decide whether to send the
        // invitation code.
        this.mode = mode;

        switch (mode) {
            case MODE_LOGIN: {
                binding.etInvitationCode.setVisibility(View.GONE);
                binding.btnSubmit.setText(getResources().getString(R.string.login));
            }
            break;
            case MODE_REGISTER: {
                binding.etInvitationCode.setVisibility(View.VISIBLE);
                binding.btnSubmit.setText(getResources().getString(R.string.register));
            }
            break;
            default:
                break;
        }
        updateSubmitState();
    }

    @Override
    protected boolean shouldInterceptTouch() {
        return false;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_f8;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gray_f8;
    }

    /**
     * The tabs list pairs each title with its mode type; the navigator adapter reads it by
     * position for the count, the title text and the click handling.
     */
    private void initIndicator() {
        tabs = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            IndicatorBean indicatorBean = new IndicatorBean();
            indicatorBean.setType(tabTypes[i]);
            indicatorBean.setTitle(tabTitles[i]);
            tabs.add(indicatorBean);
        }

        CommonNavigator mNavigator = new CommonNavigator(this);
        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.black_19));
                titleView.setSelectedColor(context.getResources().getColor(R.color.donco_green));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                titleView.setText(tabs.get(position).getTitle());
                // No ViewPager drives the indicator, so a tab click moves it by hand:
                // onPageSelected, then onPageScrolled with offset 0, then switchMode with the
                // tab's type. Tapping position 1, for example, selects register mode.
                titleView.setOnClickListener(v -> {
                    binding.magicIndicator.onPageSelected(position);
                    binding.magicIndicator.onPageScrolled(position, 0.0F, 0);
                    switchMode(tabs.get(position).getType());
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // Line height and corner radius are both 2dp converted to pixels, which gives a
                // rounded bar.
                indicator.setLineHeight(DensityUtils.dp2px(2.0F));
                indicator.setRoundRadius(DensityUtils.dp2px(2.0F));
                indicator.setColors(context.getResources().getColor(R.color.donco_green));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(mNavigator);
    }

    /**
     * 加载会员卡信息
     */
    private void loadCardInfo() {
        // The returned card list is serialized and cached alongside the token and member JSON
        // stored by submit.
        ApiClient.getInstance().getCards(getActivity(), true, CardInfoBean.class, new ResultCallback<List<CardInfoBean>>() {
            @Override
            public void onSuccess(List<CardInfoBean> data) {
                DataCacheUtils.getInstance(getActivity()).setCardListJson(new Gson().toJson(data));

            }

            // The LoginEvent is posted and the screen closed from onFinish, not onSuccess; the
            // login data were already cached before this request began.
            @Override
            public void onFinish() {
                super.onFinish();
                EventBus.getDefault().post(new LoginEvent());
                onBackPressed();
            }
        });
    }

    /**
     * Only the phone is checked before sending. The countdown starts only in onSuccess, so a
     * failed send leaves the code button usable for another try.
     */
    private void sendCode() {
        String phone = binding.etPhone.getText() == null ? "" : binding.etPhone.getText().toString().trim();
        if (!UiUtils.checkPhoneNumber(getActivity(), phone)) return;

        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        ApiClient.getInstance().sendSmsCode(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                binding.tvCode.startCountDown();
                showToast("验证码发送成功");
            }
        });
    }

    /**
     * Dispatches by view id for the three views that initData registered with this activity as
     * their click listener.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: {
                onBackPressed();
            }
            break;
            case R.id.tv_code: {
                sendCode();
            }
            break;
            case R.id.btn_submit: {
                submit();
            }
            break;
            default:
                break;
        }
    }
}
