/*
 * Shows an about screen with the app's version name and a back button that leaves the page.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityAboutUsBinding;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.utils.UiUtils;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void initView() {
        // The version name is looked up through UiUtils for this activity and shown after a fixed
        // label.
        binding.tvVersionName.setText(String.format("版本号: %s", UiUtils.getAppVersionName(getActivity())));
    }

    @Override
    public void initData() {
        // Clicks on the back button reach onSingleClick, which dispatches by view id.
        binding.ibBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.activity_about_us;
    }

}
