/*
 * Connects SettingActivity to its layout: the constructor looks up each required view under the
 * root, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * onCheckUpGrade, onChoosePath and onAbout. The three clicked views are kept in this object so
 * unbind can detach their listeners and drop every reference, after which the binding cannot be
 * used again.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewLayoutNewversion;

  private View viewLayoutCatchpath;

  private View viewLayoutAbout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view
    // has another type, so a layout mismatch fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.id_tv_version_name, "field 'mTvVersionName'", TextView.class);
    // One view serves both as mLayoutNewVersion and as the click target for onCheckUpGrade.
    view = Utils.findRequiredView(source, R.id.id_layout_newversion, "field 'mLayoutNewVersion' and method 'onCheckUpGrade'");
    target.mLayoutNewVersion = view;
    viewLayoutNewversion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpGrade();
      }
    });
    target.mBtnExit = Utils.findRequiredView(source, R.id.id_btn_exit, "field 'mBtnExit'");
    // The catch-path row gets a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.id_layout_catchpath, "method 'onChoosePath'");
    viewLayoutCatchpath = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePath();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_about, "method 'onAbout'");
    viewLayoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvVersionName = null;
    target.mLayoutNewVersion = null;
    target.mBtnExit = null;

    viewLayoutNewversion.setOnClickListener(null);
    viewLayoutNewversion = null;
    viewLayoutCatchpath.setOnClickListener(null);
    viewLayoutCatchpath = null;
    viewLayoutAbout.setOnClickListener(null);
    viewLayoutAbout = null;
  }
}
