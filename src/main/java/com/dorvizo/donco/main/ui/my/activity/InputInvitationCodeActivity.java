/*
 * Lets the member enter an invitation code and submits it through updateMemberInfo. The code is
 * sent together with the nick, real name, sex, birthday and email read from the cached member
 * JSON. After the server accepts it, refreshMemberInfo fetches the member record again, writes it
 * back to the cache, shows a toast and closes the screen.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityInputInvitationCodeBinding;
import com.dorvizo.donco.main.modle.bean.my.MemberInfoBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.net.entity.ErrorInfo;
import com.dorvizo.donco.utils.DataCacheUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ResultCallback;

/**
 * 填写推荐码：随会员信息一起提交（其余字段保持缓存中的值），成功后刷新会员信息并关闭
 */
public class InputInvitationCodeActivity extends BaseActivity<ActivityInputInvitationCodeBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_input_invitation_code;
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /** 提交推荐码 */
    private void submit() {
        // The code is trimmed, so input made only of spaces counts as empty and is rejected with a
        // toast.
        String code = binding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入邀请码");
            return;
        }
        // Gson returns null when no member JSON is cached, and an empty bean is used instead, so
        // every profile field goes out as an empty string.
        MemberInfoBean memberInfo = new Gson().fromJson(DataCacheUtils.getInstance(getActivity()).getMemberInfoJson(), MemberInfoBean.class);
        if (memberInfo == null) {
            memberInfo = new MemberInfoBean();
        }

        // 与修改会员信息同一接口，其余字段原样带回，避免被清空
        Map<String, Object> params = new HashMap<>();
        // Each null or empty field is sent as an empty string rather than left out of the map.
        params.put("nick", TextUtils.isEmpty(memberInfo.getNick()) ? "" : memberInfo.getNick());
        params.put("trueName", TextUtils.isEmpty(memberInfo.getTrueName()) ? "" : memberInfo.getTrueName());
        params.put("sex", TextUtils.isEmpty(memberInfo.getSex()) ? "" : memberInfo.getSex());
        params.put("birthday", TextUtils.isEmpty(memberInfo.getBirthday()) ? "" : memberInfo.getBirthday());
        params.put("email", TextUtils.isEmpty(memberInfo.getEmail()) ? "" : memberInfo.getEmail());
        params.put("invitationCode", code);
        // Both a success and the error branch that counts as success lead to refreshMemberInfo;
        // any other error goes to the callback's default handler through super.onError.
        ApiClient.getInstance().updateMemberInfo(getActivity(), params, String.class, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                refreshMemberInfo();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // 与 UserInfoActivity 相同：错误码 1 视为成功
                if (errorInfo.getErrorCode() == 1)
                    refreshMemberInfo();
                else
                    super.onError(errorInfo);
            }
        });
    }

    /** 刷新会员信息后关闭 */
    private void refreshMemberInfo() {
        // The toast and the close happen only in onSuccess, after the refreshed member JSON has
        // replaced the cached copy.
        ApiClient.getInstance().getMemberInfo(getActivity(), true, MemberInfoBean.class, new ResultCallback<MemberInfoBean>() {
            @Override
            public void onSuccess(MemberInfoBean data) {
                DataCacheUtils.getInstance(getActivity()).setMemberInfoJson(new Gson().toJson(data));
                showToast("提交成功");
                onBackPressed();
            }
        });
    }
}
