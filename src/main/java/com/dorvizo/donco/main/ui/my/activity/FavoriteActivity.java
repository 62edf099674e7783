package com.dorvizo.donco.main.ui.my.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityFavoriteBinding;
import com.dorvizo.donco.main.ui.base.BaseActivity;

/**
 * 我的喜欢（服务端没有收藏列表接口，列表为空）
 */
public class FavoriteActivity extends BaseActivity<ActivityFavoriteBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_favorite;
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
