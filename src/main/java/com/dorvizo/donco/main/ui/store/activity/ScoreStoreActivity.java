/*
 * Hosts a three-tab points store. Three ScoreListFragment pages, created with indices 0 to 2, sit
 * in a MyViewPager, and three TextView tabs mirror the page that is shown. A tab click goes
 * through TabClickListener to setCurrentItem; the pager's page-change callback then calls
 * selectTab, which moves the selected state using the shared currentPosition. onCreate must bind
 * the views, then build the fragments and adapter, then run setListeners, which attaches the
 * adapter.
 */
package com.dorvizo.donco.main.ui.store.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvizo.donco.R;
import com.dorvizo.donco.main.ui.base.BaseActivity;
import com.dorvizo.donco.main.ui.base.BaseFragment;
import com.dorvizo.donco.main.ui.home.adapter.ViewPagerAdapter;
import com.dorvizo.donco.main.ui.store.fragment.ScoreListFragment;
import com.dorvizo.donco.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ScoreStoreActivity extends BaseActivity implements View.OnClickListener {
    private String tag = "ScoreStoreActivity";

    private ImageButton backButton;
    private TextView firstTab;
    private TextView secondTab;
    private TextView thirdTab;
    private MyViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;

    /**
     * Index of the tab now marked selected; selectTab reads it to unselect the previous tab and
     * then overwrites it.
     */
    int currentPosition = 0;
    private List<BaseFragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_score_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_store);

        bindViews();
        initFragments();
        setListeners();
    }

    private void bindViews(){
        backButton = (ImageButton)findViewById(R.id.ib_back);

        firstTab = (TextView)findViewById(R.id.tab1);
        secondTab = (TextView) findViewById(R.id.tab2);
        thirdTab = (TextView) findViewById(R.id.tab3);

        viewPager = (MyViewPager) findViewById(R.id.view_pager);
        // Tab 0 starts selected to agree with currentPosition = 0, because selectTab only runs
        // when the page changes.
        firstTab.setSelected(true);
        viewPager.setOnClickListener(new TabClickListener(0));
    }

    private void initFragments(){
        // Builds exactly three pages, one per tab; this count must match the TabClickListener
        // indices 0 to 2 and the cases in selectTab.
        for (int i = 0; i < 3; i++) {
            fragments.add(ScoreListFragment.newInstance(i));
        }

        // The adapter is only created here and is attached in setListeners, so initFragments has
        // to run first.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);

    }

    private void setListeners(){
        backButton.setOnClickListener(this);
        firstTab.setOnClickListener(new TabClickListener(0));
        secondTab.setOnClickListener(new TabClickListener(1));
        thirdTab.setOnClickListener(new TabClickListener(2));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setScanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps two pages on each side alive, so with three pages all fragments stay
        // created while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 选中
     * @param position 索引
     */
    private void selectTab(int position) {
        // Clears the old tab by the stored index before setting the new one. For example, moving
        // from page 2 to page 0 unselects thirdTab and then selects firstTab. A position outside 0
        // to 2 selects nothing but is still stored.
        if(currentPosition == 0)
            firstTab.setSelected(false);
        else if (currentPosition == 1)
            secondTab.setSelected(false);
        else if (currentPosition == 2)
            thirdTab.setSelected(false);

        switch (position){
            case 0:
                firstTab.setSelected(true);
                break;
            case 1:
                secondTab.setSelected(true);
                break;
            case 2:
                thirdTab.setSelected(true);
                break;
        }

        currentPosition = position;
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Each instance is fixed to one page index when it is built. A click scrolls the pager to that
     * page, and the resulting onPageSelected updates the tab highlight.
     */
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex);
        }
    }
}
