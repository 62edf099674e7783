/*
 * Lets a logged-in member unbind their membership card using an SMS code sent to the cached mobile
 * number. initView masks that number for display, and clicks route through onSingleClick.
 * Confirming runs a chain: showUnbindDialog checks that the code is non-empty and asks for
 * confirmation, then unbindCard posts the card number and code. On success, fetchCardsAndFinish
 * reloads the card list, caches it, broadcasts a LoginEvent and leaves the screen. The mobile
 * field is shared by the masked display and the SMS request.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityUnbindCardBinding;
import com.dorvizo.donco.main.modle.bean.my.CardInfoBean;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.event.LoginEvent;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.dorvizo.donco.utils.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ResultCallback;

public class UnbindCardActivity extends BaseActivity<ActivityUnbindCardBinding> {

	/**
	 * Stays empty when no member info or no mobile is cached; sendSmsCode passes it through
	 * checkPhoneNumber before using it.
	 */
	String mobile = "";

	@Override
	public int getNavigationBarColor() {
		return R.color.gray_f8;
	}

	@Override
	public void initView() {
		MemberInfoBean memberInfo = AppUtils.getMemberInfo(this);
		if (memberInfo != null && !TextUtils.isEmpty(memberInfo.getMobile())) {
			mobile = memberInfo.getMobile();
		}
		String code = mobile;
		// Masks the middle digits, so an 11-digit value 12345678901 shows as 123****8901. The
		// length check keeps the first three and last four digits from overlapping; shorter values
		// are shown unmasked.
		if (!TextUtils.isEmpty(mobile) && mobile.length() > 6)
			code = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
		binding.codeView.setText(String.format("验证码将发送至手机号%s", code));
	}

	@Override
	public void initData() {
		binding.backButton.setOnClickListener(this);
		binding.sendCodeView.setOnClickListener(this);
		binding.confirmButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_unbind_card;
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
			case R.id.ib_back:
				onBackPressed();
				break;
			case R.id.tv_code:
				sendSmsCode();
				break;
			case R.id.btn_confirm:
				showUnbindDialog();
				break;
		}
	}

	/** 显示解绑会员卡的确认对话框 */
	private void showUnbindDialog() {
		// 判断验证码是否为空
		String code = binding.codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToast(getString(R.string.input_security_code));
			return;
		}

		new CustomerDialogBuilder(getActivity())
				.setContent(getString(R.string.tips))
				.setTitle("您确定要解绑会员卡吗？")
				.setPositiveButtonRes(R.string.yes, (baseDialog, v, which) -> {
					baseDialog.dismiss();
					unbindCard();
				})
				.setNegativeButtonRes(R.string.no, (baseDialog, v, which) -> {
					baseDialog.dismiss();
				}).build().showPopupWindow();
	}

	/** 获取验证码 */
	private void sendSmsCode() {
		if (UiUtils.checkPhoneNumber(getActivity(), mobile)) {
			Map<String, Object> params = new HashMap<>();
			params.put("mobile", mobile);
			ApiClient.getInstance().sendSmsCode(getActivity(), params, String.class, new ResultCallback<String>() {
				@Override
				public void onSuccess(String data) {
					// The countdown starts only after the server reports success, so a failed
					// request does not start it.
					binding.sendCodeView.startCountDown();
					showToast("验证码发送成功");
				}
			});
		}
	}

	/** 解绑会员卡 */
	private void unbindCard() {
		// 校验验证码
		String code = binding.codeEdit.getText().toString().trim();
		// Checked again here because the dialog only tested for an empty code. If this check
		// fails, or no card is cached, the method returns without sending any request.
		if (!UiUtils.checkVerifyCode(getActivity(), code))
			return;

		CardInfoBean cardInfo = AppUtils.getMemberCard(getActivity());
		if (cardInfo == null) return;

		Map<String, Object> params = new HashMap<>();
		params.put("cardno", cardInfo.getCardno());
		params.put("yzm", code);
		ApiClient.getInstance().unbindCard(getActivity(), params, String.class, new ResultCallback<String>() {
			@Override
			public void onSuccess(String data) {
				fetchCardsAndFinish();
			}
		});
	}

	/**
	 * 请求会员卡列表, 刷新缓存, 返回
	 */
	private void fetchCardsAndFinish() {
		ApiClient.getInstance().getCards(getActivity(), true, CardInfoBean.class, new ResultCallback<List<CardInfoBean>>() {
			@Override
			public void onSuccess(List<CardInfoBean> dataList) {
				String json = new Gson().toJson(dataList);
				// The cache is written before the LoginEvent goes out, so it already holds the
				// post-unbind list when subscribers receive the event.
				DataCacheUtils.getInstance(getActivity()).setCardListJson(json);
				EventBus.getDefault().post(new LoginEvent());
				onBackPressed();
			}
		});
	}

}
