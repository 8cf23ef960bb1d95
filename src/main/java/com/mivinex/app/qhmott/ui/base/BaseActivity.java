package com.mivinex.app.qhmott.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.mivinex.app.mylibrary.ui.activity.GlobalActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen life cycle of the app: the content view, its bindings, then initVariables, initViews and
 * loadData; a screen that finishes in initVariables goes no further. A loading dialog shows while
 * a screen waits for its data.
 */
public abstract class BaseActivity extends GlobalActivity {
    private Unbinder mUnbinder;
    private ProgressDialog mLoading;

    /**
     * A layout id or a view.
     */
    protected abstract Object getContentView();

    protected abstract void initVariables();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object content = getContentView();
        if (content instanceof View) {
            setContentView((View) content);
        } else {
            // Anything not a View must be an Integer layout id; any other type throws
            // ClassCastException, and null throws on unboxing.
            setContentView((Integer) content);
        }
        // Binds after setContentView, so the views already exist.
        mUnbinder = ButterKnife.bind(this);
        initVariables();
        // A screen that called finish() in initVariables skips initViews and loadData.
        if (isFinishing()) {
            return;
        }
        initViews(savedInstanceState);
        loadData();
    }

    public void showLoading() {
        // One dialog per screen, created the first time it is needed.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setMessage("加载中...");
        }
        mLoading.show();
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen is destroyed, so its window does not outlive
        // the activity.
        hideLoading();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
