/*
 * Assigns VodListFragment's mRecycler and springView from the inflated layout, throwing if either
 * id is absent or of another type. unbind nulls both fields, and a second unbind throws because
 * target is already cleared.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;
import com.liaoinstan.springview.widget.SpringView;

public class VodListFragment_ViewBinding implements Unbinder {
  private VodListFragment target;

  @UiThread
  public VodListFragment_ViewBinding(VodListFragment target, View source) {
    this.target = target;

    // Both fields must be set before initViews, which configures them.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecycler'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.layout_spring, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.springView = null;
  }
}
