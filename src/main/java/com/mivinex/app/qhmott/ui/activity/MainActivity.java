/*
 * Builds the main screen from the BaseActivity hooks: getContentView supplies the layout and
 * initVariables attaches a presenter. initViews sets up a ViewPager of three fragments joined to a
 * TabLayout, and loadData runs an upgrade check. The options menu adds a search entry, and
 * onDestroy detaches the presenter.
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

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.MainActivityPresenter.MainActivityContract;
import com.mivinex.app.qhmott.presenter.MainActivityPresenter.MainActivityPresenter;
import com.mivinex.app.qhmott.ui.adapter.TabLayoutPagerAdapter;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.fragment.HomeFragment;
import com.mivinex.app.qhmott.ui.fragment.MyFragment;
import com.mivinex.app.qhmott.ui.fragment.ProductOrderingFragment;
import com.mivinex.app.qhmott.upgrade.UpgradeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主界面: the home, packages and profile tabs, with search in the toolbar.
 */
public class MainActivity extends BaseActivity implements MainActivityContract.View {
    private MainActivityContract.Presenter mPresenter;

    @Override
    protected Object getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initVariables() {
        // Attached here and detached in onDestroy, so the presenter's link to this view spans the
        // activity's life.
        mPresenter = new MainActivityPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar((Toolbar) findViewById(R.id.id_toolbar));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ProductOrderingFragment());
        fragments.add(new MyFragment());
        // Titles are matched to fragments by index, so the two lists must keep the same order and
        // length.
        List<String> titles = Arrays.asList("首页", "产品订购", "我的");
        ViewPager pager = (ViewPager) findViewById(R.id.id_pager);
        // A limit equal to the page count (3) keeps every tab's fragment alive while switching
        // tabs, so no page is rebuilt.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.id_tab)).setupWithViewPager(pager);
    }

    @Override
    protected void loadData() {
        UpgradeManager.checkUpgrade(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_item_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        // Every item other than search goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the presenter lets go of the view while the activity
        // is still intact.
        mPresenter.detachView();
        super.onDestroy();
    }
}
