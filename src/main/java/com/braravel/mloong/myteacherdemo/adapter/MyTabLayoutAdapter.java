/*
 * Supplies a FragmentPagerAdapter with a fixed list of fragments and their tab titles. The page
 * count follows the fragment list alone; titles come from the parallel tabs list by index.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a TabLayout + ViewPager screen: one fragment per tab, the tab titles as page titles.
 */
public class MyTabLayoutAdapter extends FragmentPagerAdapter {
    private List<String> tabs;
    private List<Fragment> fragments;

    public MyTabLayoutAdapter(FragmentManager fm, List<String> tabs, List<Fragment> fragments) {
        super(fm);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter tab list gives a null title instead of an index error.
        return tabs != null && position < tabs.size() ? tabs.get(position) : null;
    }
}
