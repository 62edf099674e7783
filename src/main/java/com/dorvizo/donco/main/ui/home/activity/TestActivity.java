/*
 * Debug screen whose one button sends a login request with fixed sample values and ignores the
 * reply.
 */
package com.dorvizo.donco.main.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityTestBinding;
import com.dorvizo.donco.main.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ResultCallback;

public class TestActivity extends BaseActivity<ActivityTestBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.testButton.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {

        switch (v.getId()) {
            case R.id.btn_test:
                testLogin();
                break;
        }
    }

    private void testLogin() {

        Map<String, String> paramsMap = new HashMap<>();
        // Fixed sample mobile and code values, with the registration id and invitation code sent
        // empty.
        paramsMap.put("mobile", "13000000000");
        paramsMap.put("yzm", "0000");
        paramsMap.put("registration_Id", "");
        paramsMap.put("invitationCode", "");
        ApiClient.getInstance().login(getActivity(), paramsMap, String.class, new ResultCallback<String>() {

            // The reply is discarded; the callback does nothing with it.
            @Override
            public void onSuccess(String result) {

            }
        });
    }
}
