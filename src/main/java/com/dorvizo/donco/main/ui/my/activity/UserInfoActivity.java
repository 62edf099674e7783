/*
 * Shows and edits the member's nickname, email, sex and birthday, prefilled from the cached member
 * info. Sex and birthday are chosen with picker dialogs that write straight into the views and the
 * selectedSex field. Saving asks for confirmation, then submitUserInfo reads the views back into
 * the update request. After the server accepts it, refreshMemberInfo fetches the member info
 * again, replaces the cached JSON and closes the screen.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityUserInfoBinding;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.modle.bean.setting.SexBean;
import com.dorvizo.donco.main.popup.CustomerDialogBuilder;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.DataCacheUtils;
import com.dorvizo.donco.utils.DateUtils;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.ApiClient;
import unnamed.ResultCallback;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {

	/**
	 * Holds a sex id matching the ids in sexList (1 or 2); -1 means none chosen. submitUserInfo
	 * sends an empty value for any value of zero or less.
	 */
	private int selectedSex = -1;
	private ArrayList<SexBean> sexList;

	@Override
	public void initView() {
		sexList = new ArrayList<>();
		// fillMemberInfo parses the server's sex field against these ids, and showSexPicker
		// matches selectedSex against them.
		sexList.add(new SexBean("男", 1));
		sexList.add(new SexBean("女", 2));

		// 填充会员信息
		MemberInfoBean memberInfo = AppUtils.getMemberInfo(getActivity());
		fillMemberInfo(memberInfo);
	}

	@Override
	public void initData() {
		binding.backButton.setOnClickListener(this);
		binding.headImage.setOnClickListener(this);
		binding.birthdayLayout.setOnClickListener(this);
		binding.sexLayout.setOnClickListener(this);
		binding.saveButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_user_info;
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
			case R.id.ib_back:
				onBackPressed();
				break;
			case R.id.ll_birthday:
				showBirthdayPicker();
				break;
			case R.id.ll_sex:
				showSexPicker();
				break;
			case R.id.btn_save:
				showSaveDialog();
				break;
		}
	}

	/** 填充会员信息 */
	private void fillMemberInfo(MemberInfoBean memberInfo) {
		if (memberInfo == null) return;
		// The nickname goes into emailEdit and the email into usernameEdit. submitUserInfo reads
		// them back from the same views, so the two must be changed together.
		if (!TextUtils.isEmpty(memberInfo.getNick()))
			binding.emailEdit.setText(memberInfo.getNick());
		if (!TextUtils.isEmpty(memberInfo.getEmail()))
			binding.usernameEdit.setText(memberInfo.getEmail());
		if (!TextUtils.isEmpty(memberInfo.getSex())) {
			try {
				// A non-numeric value throws before the assignment, leaving selectedSex at -1. A
				// number other than 1 or 2 is kept but leaves sexView untouched.
				selectedSex = Integer.parseInt(memberInfo.getSex());
				switch (selectedSex) {
					case 1:
						binding.sexView.setText("男");
						break;
					case 2:
						binding.sexView.setText("女");
						break;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(memberInfo.getBirthday()))
			binding.birthdayView.setText(DateUtils.formatDateString(memberInfo.getBirthday(), 6));

	}

	/** 提交会员信息并保存缓存 */
	private void submitUserInfo() {
		String nick = binding.emailEdit.getText().toString().trim();
		String email = binding.usernameEdit.getText().toString().trim();
		String birthday = binding.birthdayView.getText().toString().trim();

		// Email is optional; only a non-empty value has to pass the format check, and a failure
		// stops the save before any request is sent.
		if (!TextUtils.isEmpty(email)) {
			// 判断邮箱格式是否正确
			if (!UiUtils.isEmail(email)) {
				UiUtils.showToast(this, "请输入正确的邮箱");
				return;
			}
		}

		MemberInfoBean memberInfo = AppUtils.getMemberInfo(getActivity());

		Map<String, Object> params = new HashMap<>();
		params.put("nick", nick);
		params.put("trueName", "");
		// With no sex picked, selectedSex is -1 and the field is sent as an empty string;
		// otherwise the stored id is sent as an integer.
		params.put("sex", selectedSex <= 0 ? "" : selectedSex);
		params.put("birthday", birthday);
		params.put("email", email);
		params.put("invitationCode", memberInfo != null ? memberInfo.getInvitationCode() : "");
		ApiClient.getInstance().updateMemberInfo(getActivity(), params, String.class, new ResultCallback<String>() {
			@Override
			public void onSuccess(String data) {
				refreshMemberInfo();
			}

			@Override
			public void onError(ErrorInfo errorInfo) {
				// An error code of 1 is treated the same as success and still refreshes and closes
				// the screen; every other error goes to the callback's default handling.
				if (errorInfo.getErrorCode() == 1)
					refreshMemberInfo();
				else
					super.onError(errorInfo);
			}
		});
	}

	/** 刷新会员信息 */
	private void refreshMemberInfo() {
		ApiClient.getInstance()
				.getMemberInfo(getActivity(), true, MemberInfoBean.class, new ResultCallback<MemberInfoBean>() {
					@Override
					public void onSuccess(MemberInfoBean data) {
						String json = new Gson().toJson(data);
						// The fresh server copy replaces the cached JSON before the screen closes,
						// so the cache matches what the server now holds.
						DataCacheUtils.getInstance(UserInfoActivity.this).setMemberInfoJson(json);
						onBackPressed();
					}
				});
	}

	/** 显示保存会员信息的确认对话框 */
	private void showSaveDialog() {
		new CustomerDialogBuilder(getActivity())
				.setContentRes(R.string.tips)
				.setTitle("您确定修改会员信息吗？")
				.setPositiveButtonRes(R.string.yes, (baseDialog, v, which) -> {
					baseDialog.dismiss();
					submitUserInfo();
				})
				.setNegativeButtonRes(R.string.no, (baseDialog, v, which) -> {
					baseDialog.dismiss();
				}).build().showPopupWindow();
	}

	/** 弹出选择生日的日期选择框 */
	private void showBirthdayPicker() {
		Calendar selectedDate = Calendar.getInstance();//系统当前时间
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();

		String birthday = binding.birthdayView.getText().toString().trim();
		if (!TextUtils.isEmpty(birthday)) {
			// Assumes the shown birthday is year, month and day separated by dashes. Calendar
			// months start at zero, so 1990-05-17 becomes set(1990, 4, 17). Without a birthday,
			// the picker opens on today.
			String[] arr = birthday.split("-");
			selectedDate.set(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]));
		}

		startDate.set(1900, 0, 1);

		// The range runs from 1 January 1900 to now; the end is clamped to 31 December 2100 only
		// if the clock is past that year.
		if (endDate.get(Calendar.YEAR) > 2100) {
			endDate.set(2100, 11, 31);
		}
		TimePickerBuilder builder = new TimePickerBuilder(getActivity(), (date, v) -> {
			binding.birthdayView.setText(DateUtils.formatDate(date, 1));
		});
		builder
				.setType(new boolean[]{true, true, true, false, false, false})
				.isDialog(true)
				.setContentTextSize(15)
				.setLineSpacingMultiplier(2.0f)
				.isCyclic(true)
				.setRangeDate(startDate, endDate)
				.setDate(selectedDate)
				.build()
				.show();
	}

	/** 弹出性别选择框 */
	private void showSexPicker() {
		// Preselects the list index whose id equals selectedSex; with no match, such as the
		// initial -1, the first entry is preselected.
		int selected = 0;
		for (int i = 0; i < sexList.size(); i++) {
			int id = sexList.get(i).getId();
			if (selectedSex == id) {
				selected = i;
			}
		}

		OptionsPickerView picker =
				new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
					binding.sexView.setText(sexList.get(options1).getName());
					// The label and selectedSex change together, so the value sent on save matches
					// what is shown.
					selectedSex = sexList.get(options1).getId();
					Logger.debug(tag, "性别: " + sexList.get(options1).toString());
				})
						.setTitleText("")
						.setTitleColor(Color.GRAY)
						.setCancelColor(getResources().getColor(R.color.black))
						.setContentTextSize(15)
						.setLineSpacingMultiplier(2.0f)
						.isDialog(true)
						.setSelectOptions(selected)
						.build();
		picker.setPicker(sexList);
		picker.show();
	}
}
