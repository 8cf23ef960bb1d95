/*
 * Shows the account screen with two rows. One opens ForgetPasswordActivity in revise mode. The
 * other signs out and appears only while the stored "msg" preference equals "success". Signing out
 * removes the "msg" and "token" preferences and hides that row, which keeps the stored flag and
 * the row's visibility in step.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.base.BaseActivity;
import com.mivinex.app.qhmott.ui.utils.SPUtils;

/**
 * @描述 我的账号页面
 */

public class AccountActivity extends BaseActivity {

    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_drop_out)
    TextView mDropOut;
    @BindView(R.id.tv_revise)
    TextView mRevise;
    @BindView(R.id.ll_drop_out)
    LinearLayout mllDrop_out;
    @BindView(R.id.ll_revise)
    LinearLayout mllRevise;
    private Context mContext;
    private String msg;
    @Override
    protected Object getContentView() {
        return R.layout.activity_account;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        setSupportActionBar(mToolbar);
        setTitle(getString(R.string.str_my_account));
        // The flag defaults to an empty string, so a missing entry counts as logged out and the
        // sign-out row starts hidden.
        msg = SPUtils.get(this, "msg", "");
        if (!msg.equals("success")) {
            mllDrop_out.setVisibility(View.GONE);
        }
        mllRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // ForgetPasswordActivity receives the single extra "type" set to "revise"; no
                // other data is passed.
                bundle.putString("type", "revise");
                Intent i = new Intent(mContext, ForgetPasswordActivity.class);
                if (bundle != null) {
                    i.putExtras(bundle);
                }
                startActivity(i);
            }
        });
        mllDrop_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again on click instead of reusing the value from initViews, so
                // the current stored state decides whether anything is removed.
                msg = SPUtils.get(mContext, "msg", "");
                if (msg.equals("success")) {//判断账号是否已登录
                    ToastUtils.showShortSafe("账号已退出！");
                    SPUtils.remove(mContext, "msg");
                    SPUtils.remove(mContext,"token");
                    mllDrop_out.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
