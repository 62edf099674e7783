/*
 * Hosts the order list tabs: a four-title indicator bound to a pager whose pages are
 * OrderListFragment instances, one per tab index. onViewCreated binds the views, builds titles and
 * pages, and registers with EventBus so that an OrderSelectEvent can switch the pager to a given
 * tab; onDestroy unregisters. lazyLoad, called from onActivityCreated, uses the visible and
 * prepared flags of the base class; while both are set it asks every page to refresh on each call,
 * and sets dataLoaded the first time.
 */
package com.dorvizo.donco.main.ui.order.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.TypedValue;
import android.view.View;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.modle.event.OrderSelectEvent;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {

    private String tag = "OrderFragment";

    /**
     * The position of each title is the index handed to OrderListFragment.newInstance: 0 awaiting
     * payment, 1 awaiting pickup, 2 awaiting delivery, 3 all orders.
     */
    private final String[] tabTitles = {"待付款", "待提货", "待送达", "全部订单"};

    private MagicIndicator magicIndicator;
    private MyViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    private List<String> titles;
    /**
     * Pages in tab order; lazyLoad casts each element to OrderListFragment, so no other fragment
     * type may be added here.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Lets loadFirstPage run at most once per fragment instance, while the page refresh in
     * lazyLoad repeats.
     */
    private boolean dataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound first, because initIndicator writes to magicIndicator and viewPager.
        bindViews(view);
        initIndicator();
        initListeners();
        initData();
        // EventBus throws if the same subscriber registers twice, which this check avoids when the
        // view is created again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void bindViews(View view) {
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
    }

    private void initIndicator() {
        titles = new ArrayList<>();
        Collections.addAll(titles, tabTitles);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the available width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.indicator_text_color_n));
                titleView.setSelectedColor(context.getResources().getColor(R.color.indicator_text_color_p));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                titleView.setText(titles.get(index));
                // index is captured per title, so each title jumps to its own page.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(context.getResources().getColor(R.color.indicator_text_color_p));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // fragments is a field, so it is cleared before a second onViewCreated on the same
        // instance builds its set of pages.
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(OrderListFragment.newInstance(i));
        }

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count, all four pages stay alive once created instead
        // of being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(titles.size());
        // Forwards the pager's scroll and selection changes to the indicator so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Delivered on the main thread, which changing the pager's current page requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSelectEvent(OrderSelectEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(event.getIndex());
        }
    }

    private void initListeners() {

    }

    private void initData() {

    }

    @Override
    protected void lazyLoad() {
        if (visible && prepared) {
            // Every page is refreshed on each qualifying call, not only the first; the dataLoaded
            // gate below applies only to loadFirstPage.
            if (fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        ((OrderListFragment) fragment).refreshData();
                    }
                }
            }
        }

        if (visible && prepared && !dataLoaded) {
            dataLoaded = true;
            loadFirstPage();
        }
    }

    private void loadFirstPage() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps the subscription across view recreation; the
        // isRegistered check in onViewCreated stops a second registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
