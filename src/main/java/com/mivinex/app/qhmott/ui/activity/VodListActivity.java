/*
 * Shows one lmId's videos as swipeable category pages: the lmId and a display name arrive as
 * intent extras, a VodListActivityPresenter fetches the categories for that lmId, and
 * onShowCategory turns each category into a VodListFragment page with a tab. If either extra is
 * absent the screen shows a toast and finishes without creating the presenter or the lists. The
 * presenter is attached in initVariables and detached in onDestroy.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.VodListActivityPresenter.VodListActivityContract;
import com.mivinex.app.qhmott.presenter.VodListActivityPresenter.VodListActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.TabLayoutPagerAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.fragment.VodListFragment;

import java.util.ArrayList;
import java.util.List;

public class VodListActivity extends BaseActivity implements VodListActivityContract.View {
    /**
     * Intent extra keys; callers must supply both as strings or the activity closes.
     */
    public static final String EXTRA_STRING_LMID = "lmId";
    public static final String EXTRA_STRING_NAME = "name";

    @BindView(R.id.id_toolbar_search)
    EditText idToolbarSearch;
    @BindView(R.id.id_toolbar)
    Toolbar idToolbar;
    @BindView(R.id.id_tab)
    TabLayout idTab;
    @BindView(R.id.id_pager)
    ViewPager idPager;
    private String mLmId;
    private String mName;
    private VodListActivityContract.Presenter mPresenter;
    private List<String> mTitles;
    private List<Fragment> mFragments;

    @Override
    protected Object getContentView() {
        return R.layout.activity_vod_list;
    }

    @Override
    protected void initVariables() {
        mLmId = getIntent().getStringExtra(EXTRA_STRING_LMID);
        mName = getIntent().getStringExtra(EXTRA_STRING_NAME);

        // Both extras are required; with either missing the activity closes and mPresenter,
        // mFragments and mTitles stay null.
        if (mLmId == null || mName == null) {
            ToastUtils.showShort("参数错误");
            finish();
        } else {
            mPresenter = new VodListActivityPresenter();
            // Attaching lets the presenter deliver onShowCategory back to this view.
            mPresenter.attachView(this);
            mFragments = new ArrayList<>();
            mTitles = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching keeps the presenter from calling back into a destroyed view; there is none
        // when initVariables found an extra missing.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (idToolbar != null) {
            idToolbar.setTitle(mName);
            setSupportActionBar(idToolbar);
        }

        // Scrollable mode because the number of category tabs comes from the presenter's list and
        // may not fit the screen width.
        idTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        idToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vod_list, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.id_item_filter) {
            // The filter action opens FilterActivity without passing any data.
            startActivity(new Intent(this, FilterActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData() {
        // Asks the presenter for the categories of mLmId; the result is delivered through
        // onShowCategory.
        mPresenter.doGetCategory(mLmId);
    }

    @Override
    public void onShowCategory(List<CategoryViewBean> list) {
        boolean isHorizontal = false;
        // Pages and titles are appended in list order, so page i and title i belong to the same
        // category: categories A, B, C give three pages titled A, B, C. Each call appends, so a
        // second call adds another set of pages; an empty list gives a pager with no pages.
        for (CategoryViewBean categoryViewBean : list) {
            mFragments.add(VodListFragment.newInstance(categoryViewBean, isHorizontal));
            mTitles.add(categoryViewBean.getName());
            idTab.addTab(idTab.newTab().setText(categoryViewBean.getName()));
        }

        //adapter
        TabLayoutPagerAdapter mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(),
                mFragments, mTitles);
        // A new adapter is built from the accumulated lists on every call.
        idPager.setAdapter(mAdapter);

        idTab.setupWithViewPager(idPager);

        mAdapter.notifyDataSetChanged();
    }
}
