/*
 * Supplies a ViewPager with fragments from one list and tab titles from a parallel list at the
 * same index. The page count follows the fragment list, so the title list needs at least as many
 * entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a TabLayout: one fragment per page, titled from the titles list.
 */
public class TabLayoutPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public TabLayoutPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
