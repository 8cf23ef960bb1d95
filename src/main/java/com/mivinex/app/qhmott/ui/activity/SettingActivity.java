/*
 * Shows the settings screen: the toolbar title, the installed version name read from
 * PackageManager, and click handlers that start an upgrade check through UpgradeManager or open
 * the about screen through Router.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.upgrade.UpgradeManager;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.id_tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.id_layout_newversion)
    View mLayoutNewVersion;
    @BindView(R.id.id_btn_exit)
    View mBtnExit;
    AlertDialog mDownloadDialog;


    @Override
    protected Object getContentView() {
        return R.layout.activity_setting;
    }

    @OnClick(R.id.id_layout_catchpath)
    void onChoosePath() {

    }

    @OnClick(R.id.id_layout_newversion)
    void onCheckUpGrade() {
        UpgradeManager.checkUpgrade(true);
    }

    @OnClick(R.id.id_layout_about)
    void onAbout() {
        Router.navigateToAboutActivity(this);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the bound toolbar the action bar, so the following setTitle shows on it.
        setSupportActionBar(mToolbar);
        setTitle(getString(R.string.str_settings));

        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        // Looks up this app's own package; if the lookup throws, pi stays null and the version
        // label keeps whatever text the layout gives it.
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            String version = pi.versionName;//版本名
            mTvVersionName.setText("版本号：" + version);
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
