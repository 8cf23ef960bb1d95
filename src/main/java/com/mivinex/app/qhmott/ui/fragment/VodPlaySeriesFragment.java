/*
 * Splits a series of episodes into tabs of at most twenty episodes each, each tab holding a
 * VodPlaySeriesSubFragment page for that range. initViews links the tab bar to the pager. loadData
 * then builds the ranges, titles and pages and gives them to the pager adapter. An episode tap in
 * any page is forwarded through this fragment's own listener. refresh pushes the currently
 * selected episode down into every page.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.adapter.TabLayoutPagerAdapter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VodPlaySeriesFragment extends BaseFragment {

    public static final String EXTRA_INT_SERIES = "series";
    /**
     * Number of episodes per tab, used both to count the tabs and to work out each tab's range.
     */
    private static final int ONE_PAGE_NUM = 20;
    @BindView(R.id.id_tab_series)
    TabLayout mTab;
    @BindView(R.id.id_pager_series)
    ViewPager mPager;
    private List<Fragment> fragments;
    private OnSeriesChangedListener onSeriesChangedListener;

    public static VodPlaySeriesFragment newInstance(int series) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_INT_SERIES, series);
        VodPlaySeriesFragment fragment = new VodPlaySeriesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object getContentView() {
        return R.layout.fragment_vod_series;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTab.setupWithViewPager(mPager);
    }

    @Override
    protected void loadData() {
        int series = getArguments().getInt(EXTRA_INT_SERIES);
        // Rounds up so a partial last tab still gets a page: 45 episodes give 45/20 = 2.25, which
        // becomes 3 tabs, while 0 episodes give no tabs at all.
        int pageNum = (int) Math.ceil(series * 1.0 / ONE_PAGE_NUM);
        List<String> titleList = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < pageNum; i++) {
            int first = i * ONE_PAGE_NUM + 1;
            // Every tab except the last ends on a multiple of the page size, and the last one ends
            // at the total. For 45 episodes the titles are "1-20", "21-40" and "41-45".
            int last = i < pageNum - 1 ? (i + 1) * ONE_PAGE_NUM : series;
            titleList.add(first + "-" + last);
            VodPlaySeriesSubFragment fragment = VodPlaySeriesSubFragment.newInstance(first, last);
            // The wrapper reads the outer listener field at tap time, so a listener set after
            // loadData still receives taps, and taps are dropped while it is null.
            fragment.setOnSeriesChangedListener(new VodPlaySeriesSubFragment.OnSeriesChangedListener() {
                @Override
                public void onSeriesChanged(int series) {
                    if (onSeriesChangedListener != null) {
                        onSeriesChangedListener.onSeriesChanged(series);
                    }
                }
            });
            fragments.add(fragment);
        }
        TabLayoutPagerAdapter adapter = new TabLayoutPagerAdapter(getChildFragmentManager(), fragments, titleList);
        for (String title : titleList) {
            mTab.addTab(mTab.newTab().setText(title));
        }
        mPager.setAdapter(adapter);
    }

    public void refresh(int series) {
        // Before loadData has run, fragments is null and refresh does nothing; the selection is
        // not kept for pages built later.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                ((VodPlaySeriesSubFragment) fragment).refresh(series);
            }
        }
    }

    public void setOnSeriesChangedListener(OnSeriesChangedListener onSeriesChangedListener) {
        this.onSeriesChangedListener = onSeriesChangedListener;
    }

    public interface OnSeriesChangedListener {
        void onSeriesChanged(int series);
    }

}
