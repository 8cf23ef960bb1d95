/*
 * Connects the tab bar and the pager of VodPlaySeriesFragment to an inflated layout and releases
 * them again. The constructor assigns both fields from the source view, and unbind nulls them
 * along with the target.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class VodPlaySeriesFragment_ViewBinding implements Unbinder {
  private VodPlaySeriesFragment target;

  @UiThread
  public VodPlaySeriesFragment_ViewBinding(VodPlaySeriesFragment target, View source) {
    this.target = target;

    // Both views are required, and initViews uses them right away to link the tabs to the pager.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.id_tab_series, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_pager_series, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodPlaySeriesFragment target = this.target;
    // Guards against a second unbind, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mPager = null;
  }
}
