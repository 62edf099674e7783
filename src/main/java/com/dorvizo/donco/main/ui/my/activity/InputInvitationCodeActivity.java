package com.dorvizo.donco.main.ui.my.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityInputInvitationCodeBinding;
import com.dorvizo.donco.main.ui.base.BaseActivity;

/**
 * 填写推荐码（服务端没有提交推荐码的接口）
 */
public class InputInvitationCodeActivity extends BaseActivity<ActivityInputInvitationCodeBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_input_invitation_code;
    }

    @Override
    public void initData() {
        binding.ibBack.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }
}
