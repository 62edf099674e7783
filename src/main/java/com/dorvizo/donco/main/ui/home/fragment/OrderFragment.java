/*
 * Hosts the order tabs: a MagicIndicator title strip bound to a ViewPager of OrderListFragment
 * pages, one page per order type. initView builds nothing; the tabs are created on the first
 * lazyLoad that finds both visibility flags set, guarded by tabsInitialized. Visibility changes
 * are forwarded to the child pages, and an OrderSelectEvent delivered on the main thread switches
 * the pager to the given index.
 */
package com.dorvizo.donco.main.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.dorvizo.donco.R;
import com.dorvizo.donco.databinding.FragmentOrderBinding;
import com.dorvizo.donco.main.indicator.ScaleTransitionPagerTitleView;
import com.dorvizo.donco.main.modle.bean.my.IndicatorBean;
import com.dorvizo.donco.main.modle.event.OrderSelectEvent;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.main.ui.order.fragment.OrderListFragment;
import com.dorvizo.donco.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 订单模块
 *
 */
public class OrderFragment extends BaseFragment<FragmentOrderBinding> {

    /**
     * Tab positions follow the order of tabTitles and tabTypes; for example, TAB_PENDING_PAY is
     * page 1, whose list type is 1.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_PENDING_PAY = 1;
    public static final int TAB_PENDING_DELIVERY = 2;
    public static final int TAB_PENDING_RECEIVE = 3;

    public @interface OrderMarker {
    }

    private final String[] tabTitles = new String[]{"全部订单", "待付款", "待提货", "待送达"};
    /**
     * Type codes passed to OrderListFragment.newInstance, one for each title at the same index; a
     * type without a matching title still gets a tab, just without text.
     */
    private final int[] tabTypes = new int[]{99, 1, 2, 4};

    private List<IndicatorBean> indicatorBeans;
    /**
     * Only ever appended to in initTabs and never cleared, so the tabsInitialized guard is what
     * keeps it at one page per tab.
     */
    private List<BaseFragment> tabFragments = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;

    /**
     * 是否已经初始化
     */
    private boolean tabsInitialized;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public int getStatusBarMode() {
        return 1;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * 初始化订单项
     */
    private void initTabs() {
        // indicatorBeans is rebuilt from scratch on each call, so its size always equals
        // tabTypes.length, which sets both the title count and the page count.
        if (indicatorBeans == null) {
            indicatorBeans = new ArrayList<>();
        }
        indicatorBeans.clear();
        for (int i = 0; i < tabTypes.length; i++) {
            IndicatorBean bean = new IndicatorBean();
            bean.setType(tabTypes[i]);
            if (i < tabTitles.length) {
                bean.setTitle(tabTitles[i]);
            }
            indicatorBeans.add(bean);
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.indicator_text_color_n));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.indicator_text_color_p));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setText(indicatorBeans.get(index).getTitle());
                // Tapping a title selects the page at the same index, which is captured separately
                // for each title view.
                simplePagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setXOffset(DensityUtils.dp2px(3.0F));
                indicator.setYOffset(DensityUtils.dp2px(3.0F));
                indicator.setLineHeight(DensityUtils.dp2px(5.0F));
                indicator.setRoundRadius(DensityUtils.dp2px(3.0F));
                indicator.setColors(context.getResources().getColor(R.color.indicator_text_color_p));
                return indicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);

        // One OrderListFragment is created per bean, in title order, so the title index and the
        // page index coincide.
        for (int i = 0; i < indicatorBeans.size(); i++) {
            tabFragments.add(OrderListFragment.newInstance(indicatorBeans.get(i).getType()));
        }
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), tabFragments);

        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (4 here) keeps every page alive once it is created, so
        // switching tabs does not rebuild the lists.
        binding.viewPager.setOffscreenPageLimit(indicatorBeans.size());

        // Keeps the indicator in step with the pager's scrolling and page changes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only the page currently shown is told it is visible; before initTabs runs the list is
        // empty and nothing is forwarded.
        for (int i = 0; i < tabFragments.size(); i++) {
            BaseFragment baseFragment = tabFragments.get(i);
            if (baseFragment != null && i == binding.viewPager.getCurrentItem()) {
                baseFragment.onVisible();
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Hiding, by contrast, is sent to every page, not just the current one.
        for (BaseFragment baseFragment : tabFragments) {
            if (baseFragment != null)
                baseFragment.onInvisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSelectEvent(OrderSelectEvent event) {
        // The event's index is a page position, for example TAB_PENDING_DELIVERY (2) selects the
        // third tab.
        binding.viewPager.setCurrentItem(event.getIndex());
    }

    @Override
    protected void lazyLoad() {
        // The flag is set before initTabs, so the build happens at most once per fragment
        // instance.
        if (isLazyLoaded && isVisibleToUser && !tabsInitialized) {
            tabsInitialized = true;
            initTabs();
        }
    }
}
