/*
 * Shows one page per cake category, with a scrolling strip of category titles above a pager of
 * list fragments. The start helper passes the category list and a tag id as intent extras, and
 * initData reads them back before setupIndicator builds the titles and pages. Titles and pages
 * come from the same list in the same order, so tab i always matches page i. The first page shown
 * is the category whose base id equals the tag id, or page 0 when none matches.
 */
package com.dorvizo.donco.main.ui.store.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.indicator.ScaleTransitionPagerTitleView;
import com.dorvizo.donco.main.modle.bean.store.ClassicBean;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.main.ui.store.fragment.CakeClassListFragment;
import com.dorvizo.donco.utils.DensityUtils;
import com.dorvizo.donco.utils.ActivityUtils;
import com.dorvizo.donco.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CakeClassifyActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton mIbBack;
    private MagicIndicator mMagicIndicator;
    private MyViewPager mViewPager;

    private ArrayList<ClassicBean> mClassifyList;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private ViewPagerAdapter mAdapter;

    /**
     * Base id of the category to open on. It stays 1 when the intent carries no "tagid".
     */
    private int mTagId = 1;

    public static void start(Context context, ArrayList<ClassicBean> mClassifyList, int mTagId) {
        // A null or empty list opens nothing, so this activity is never started without categories
        // through this helper. The keys "tagid" and "data" must match the ones initData reads.
        if (mClassifyList == null || mClassifyList.size() <= 0)return;
        Bundle mBundle = new Bundle();
        mBundle.putInt("tagid", mTagId);
        mBundle.putParcelableArrayList("data", mClassifyList);
        ActivityUtils.startActivity(context, CakeClassifyActivity.class, mBundle);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cake_classify;
    }

    @Override
    protected void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (MyViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Extras may be absent. Then the defaults stay, and setupIndicator still runs and builds
        // an empty strip and pager.
        if (bundle != null) {
            if (bundle.containsKey("tagid")) {
                this.mTagId = bundle.getInt("tagid", 1);
            }
            if (bundle.containsKey("data")) {
                this.mClassifyList = bundle.getParcelableArrayList("data");
            }
        }
        setupIndicator();
    }

    private void setupIndicator() {
        // A missing list becomes empty, so the adapter count, the loops and findTagPosition see
        // zero items instead of null.
        if (this.mClassifyList == null) {
            this.mClassifyList = new ArrayList<>();
        }
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own width and the strip scrolls instead of
        // splitting the width evenly.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CakeClassifyActivity.this.mClassifyList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.indicator_text_color_n));
                scaleTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.indicator_text_color_p));
                scaleTransitionPagerTitleView.setTextSize(2, 14.0f);
                scaleTransitionPagerTitleView.setMinScale(0.85f);
                scaleTransitionPagerTitleView.setText(CakeClassifyActivity.this.mClassifyList.get(index).getTagName());
                // The index is captured per title. Tapping it selects the pager page at the same
                // index, which holds only because titles and fragments are built from the same
                // list in the same order.
                scaleTransitionPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return scaleTransitionPagerTitleView;
            }

            private void onTitleClick(int index, View v) {
                CakeClassifyActivity.this.mViewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setRoundRadius(DensityUtils.dp2px(2.0f));
                indicator.setColors(context.getResources().getColor(R.color.indicator_text_color_p));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);

        // Each category gets one fragment, in list order, and each fragment is built from that
        // category's base id.
        for (int i = 0; i < mClassifyList.size(); i++) {
            mFragments.add(CakeClassListFragment.newInstance(mClassifyList.get(i).getTagBaseId()));
        }
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the category count, so the pager keeps all pages instead of dropping
        // those far from the current one. Memory use grows with the number of categories.
        mViewPager.setOffscreenPageLimit(mClassifyList.size());

        // Binds the strip to the pager's page changes, so swipes move the indicator as well as
        // taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // The start page is chosen after the adapter and binding are in place, so both the pager
        // and the strip land on it.
        mViewPager.setCurrentItem(findTagPosition());
    }

    /**
     * Returns the index of the first category whose base id equals mTagId. For example, base ids
     * [3, 7, 9] with mTagId 7 give 1. With no match, or an empty list, it gives 0.
     */
    private int findTagPosition() {
        for (int i = 0; i < mClassifyList.size(); i++) {
            if (mTagId == mClassifyList.get(i).getTagBaseId()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void initListeners() {
        this.mIbBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
