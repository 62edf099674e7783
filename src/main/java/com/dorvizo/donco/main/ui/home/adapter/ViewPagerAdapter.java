/*
 * Backs a ViewPager with a fixed list of BaseFragment instances, returning the list's fragment for
 * each page and reporting zero pages when the list is null.
 */
package com.dorvizo.donco.main.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorvizo.donco.main.ui.base.BaseFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends BaseFragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so each page position maps to one fragment object.
        return fragments.get(position);
    }
}
