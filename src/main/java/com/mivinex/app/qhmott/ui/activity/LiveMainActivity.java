/*
 * Shows live channel categories as scrollable tabs. loadData asks the presenter for the category
 * list, and onGetLiveLmList turns each item into a LiveChannelListFragment page plus a title, then
 * installs a fresh TabLayoutPagerAdapter and ties the TabLayout to the ViewPager. onDestroy
 * detaches the presenter.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.LiveMainActivityPresenter.LiveMainActivityContract;
import com.mivinex.app.qhmott.presenter.LiveMainActivityPresenter.LiveMainActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.TabLayoutPagerAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.bean.LiveLmViewBean;
import com.mivinex.app.qhmott.ui.fragment.LiveChannelListFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveMainActivity extends BaseActivity implements LiveMainActivityContract.View {

    LiveMainActivityContract.Presenter mPresenter;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_tab)
    TabLayout mTab;
    @BindView(R.id.id_pager)
    ViewPager mPager;
    private TabLayoutPagerAdapter mAdapter;
    /**
     * Pages and titles are kept in parallel lists: index i of each belongs to the same category.
     */
    private ArrayList<Fragment> mFragments;
    ArrayList<String> mTitles;

    @Override
    protected Object getContentView() {
        return R.layout.activity_live_main;
    }

    @Override
    protected void initVariables() {

        mPresenter = new LiveMainActivityPresenter();
        mPresenter.attachView(this);

        // Created once here and cleared at the start of each onGetLiveLmList call rather than
        // replaced.
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setSupportActionBar(mToolbar);
        setTitle(getString(R.string.str_live));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

        // The result arrives later through onGetLiveLmList.
        mPresenter.getLiveLmList();
    }

    @Override
    public void onGetLiveLmList(List<LiveLmViewBean> data) {
        // Fragments and titles are cleared, so a second delivery replaces the tabs.
        mFragments.clear();
        mTitles.clear();
        // With null data both lists stay empty, so the pager gets an adapter with no pages.
        if (data != null) {
            for (LiveLmViewBean item : data
                    ) {
                // Each item gives one fragment page and one title, in list order.
                mFragments.add(LiveChannelListFragment.newInstance(item));
                mTitles.add(item.getLmName());
                mTab.addTab(mTab.newTab().setText(item.getLmName()));
            }
        }

        // A new adapter is built on each delivery over the same two list objects.
        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(),mFragments,mTitles);
        mPager.setAdapter(mAdapter);
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs become scrollable and follow the pager, so selecting a tab and swiping pages stay
        // in step.
        mTab.setupWithViewPager(mPager);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and nulled only if it is present, so it is detached at most
        // once.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

}
