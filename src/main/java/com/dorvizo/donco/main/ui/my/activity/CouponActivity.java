/*
 * Shows the user's coupons on three swipeable tabs: unused, used and expired. initTabs pairs each
 * title with a server type code and builds a tab strip whose titles scale and change color as the
 * pages scroll. It creates one CouponListFragment per type and puts them in a ViewPager.
 * ViewPagerHelper links the strip to the pager so swipes and tab taps stay in step.
 */
package com.dorvizo.donco.main.ui.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.ActivityCouponBinding;
import com.dorvizo.donco.main.indicator.ScaleTransitionPagerTitleView;
import com.dorvizo.donco.main.modle.bean.my.IndicatorBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.main.ui.my.fragment.CouponListFragment;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CouponActivity extends BaseActivity<ActivityCouponBinding> {

    /**
     * Matched to tabTypes by index, so reordering one array without the other mislabels the tabs.
     */
    private final String[] tabTitles = {"未使用", "已使用", "已过期"};
    /**
     * Order matches tabTitles: unused (2), used (1), expired (3).
     */
    private final int[] tabTypes = {2, 1, 3}; // 优惠券列表类型 type: 1已使用 2未使用 3已过期
    private List<IndicatorBean> indicators;
    private ViewPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId(Bundle state) {
        return R.layout.activity_coupon;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.gray_f8;
    }

    @Override
    public void initView() {
        initTabs();
    }

    @Override
    public void initData() {
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    private void initTabs() {
        if (indicators == null) {
            indicators = new ArrayList<>();
        }
        // Cleared before filling so repeated calls do not add duplicate tabs.
        indicators.clear();
        for (int i = 0; i < tabTypes.length; i++) {
            IndicatorBean indicator = new IndicatorBean();
            indicator.setType(tabTypes[i]);
            // A type without a matching title gets an indicator with no title set rather than an
            // index error.
            if (i < tabTitles.length) {
                indicator.setTitle(tabTitles[i]);
            }
            indicators.add(indicator);
        }
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tab titles across the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return indicators.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.indicator_text_color_n));
                titleView.setSelectedColor(context.getResources().getColor(R.color.indicator_text_color_p));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                // Clicking a title only moves the pager; the strip follows through the helper
                // bound at the end.
                titleView.setText(indicators.get(index).getTitle());
                titleView.setOnClickListener(v -> {
                    // 切换页面
                    binding.viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // Offsets, height and corner radius are converted from dp so the underline looks
                // the same on every screen density.
                indicator.setXOffset(DensityUtils.dp2px(8f));
                indicator.setYOffset(DensityUtils.dp2px(7f));
                indicator.setLineHeight(DensityUtils.dp2px(3f));
                indicator.setRoundRadius(DensityUtils.dp2px(2f));
                indicator.setColors(context.getResources().getColor(R.color.indicator_text_color_p));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        for (int i = 0; i < indicators.size(); i++) {
            // Each fragment receives its tab's type code, so page i lists the coupons for
            // indicators.get(i).
            fragments.add(CouponListFragment.newInstance(indicators.get(i).getType()));
        }
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps all tab fragments alive off screen, so switching tabs does not recreate them and
        // reload their lists.
        binding.viewPager.setOffscreenPageLimit(indicators.size());
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }
}
