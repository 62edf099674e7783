/*
 * Hosts the app's four main tabs and routes tab changes requested by other screens. initView
 * builds the tab fragments and hands them, with a pager that cannot be swiped by hand, to the
 * bottom navigation bar. initData adds a selection listener and opens tab 0. Selecting position 2
 * also runs the login and member-card checks that lead to the payment code screen. Other classes
 * reach the running activity through the static instance field. Permissions are requested one
 * second after creation.
 */
package com.dorvizo.donco.main.ui.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityMainBinding;
import com.dorvizo.donco.main.modle.event.OrderSelectEvent;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.main.ui.home.fragment.HomeFragment;
import com.dorvizo.donco.main.ui.home.fragment.MyFragment;
import com.dorvizo.donco.main.ui.home.fragment.OrderFragment;
import com.dorvizo.donco.main.ui.home.fragment.StoreFragment;
import com.dorvizo.donco.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppUtils;
import unnamed.PermissionUtils;

public class MainActivity extends BaseActivity<ActivityMainBinding> {


    /**
     * Assigned in onCreate before super.onCreate, so it is already set while the base class runs
     * its creation steps; nothing in this class clears it.
     */
    public static MainActivity instance;

    private List<BaseFragment> fragments;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {



        // List order defines the pager positions: Home 0, Store 1, Order 2, My 3.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new StoreFragment());
        fragments.add(new OrderFragment());
        fragments.add(new MyFragment());
        binding.viewPager.setScanScroll(false);//是否可以手动滑动
        // With four pages, a limit of three keeps every visited page alive alongside the current
        // one, so switching tabs does not rebuild the fragments.
        binding.viewPager.setOffscreenPageLimit(3);//设置缓存数量，
        // 核心逻辑
        binding.bottomNavigationBar.setUp(getSupportFragmentManager(), binding.viewPager,fragments);
    }

    @Override
    public void initData() {

        // 设置导航栏选中监听，点击中间tab展示支付码，单独处理
        binding.bottomNavigationBar.setOnItemSelectedListener((view, position) -> {
            // Only position 2 has extra handling; every other position falls through to the same
            // return value.
            switch (position) {
                case 2:
                    // 展示支付码
                    openPaymentCode();
                    break;
            }
            return false;
        });

        // 设置首页为默认tab
        binding.bottomNavigationBar.selectItem(0, -1);
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first so the static reference is usable even during the base class's onCreate.
        instance = this;
        super.onCreate(savedInstanceState);

        //权限管理
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.requestPermissions(
                        getActivity(),
                        new MainPermissionCallback(MainActivity.this)
                );
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; repeats from holding the key are ignored, and
        // false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            UiUtils.handleBackKey(getActivity());
        }
        return false;
    }

    /**
     * 跳转到我的tab
     */
    public void showMyTab() {
        binding.bottomNavigationBar.selectItem(4, -1);
    }

    public void showStoreTab(){
        binding.bottomNavigationBar.selectItem(1, -1);
    }

    /**
     * Markers outside 0 to 3 do nothing. Otherwise it selects bar item 3, and it posts an
     * OrderSelectEvent carrying the marker so that a subscriber can switch the order list to that
     * sub-tab.
     */
    public void selectTab(@OrderFragment.OrderMarker final int marker) {
        if (marker >= 0 && marker < 4) {
            binding.bottomNavigationBar.selectItem(3, -1);
            // The event is posted only after initView has built the list with at least four
            // fragments.
            if (fragments != null && fragments.size() >= 4 && fragments.get(2) != null) {
                EventBus.getDefault().post(new OrderSelectEvent(marker));
            }
        }
    }

    /**
     * 打开支付码
     */
    private void openPaymentCode() {
        // Not logged in: login dialog. Logged in but no member card: bind-card dialog. Only when
        // both checks pass is the payment code screen opened.
        if (AppUtils.isLoggedIn(getActivity())) {
            if (AppUtils.hasMemberCard(getActivity())) {
                PaymentCodeActivity.start(getActivity());
            } else {
                AppUtils.showBindCardDialog(getActivity());
            }
        } else {
            AppUtils.showLoginDialog(getActivity());
        }
    }
}
