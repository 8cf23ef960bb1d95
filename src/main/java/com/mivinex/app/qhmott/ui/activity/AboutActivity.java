/*
 * Shows an about screen: the toolbar becomes the action bar with the about title, and a text view
 * shows the installed app's version name, read through AppUtils.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.base.BaseActivity;

/**
 * @描述 关于页面
 */

public class AboutActivity extends BaseActivity {
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.id_tv_version_name)
    TextView mTvVersionName;//版本名称

    @Override
    protected Object getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        setTitle(getString(R.string.str_about));
    }

    @Override
    protected void loadData() {
        // The version name is read from the app's package info each time the screen loads, so it
        // always matches the running build.
        mTvVersionName.setText(AppUtils.getAppVersionName());
    }
}
