/*
 * Connects the recycler and the empty-label view of VodPlayRecomFragment to an inflated layout and
 * releases them again. The constructor assigns both fields from the source view, and unbind nulls
 * them along with the target.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class VodPlayRecomFragment_ViewBinding implements Unbinder {
  private VodPlayRecomFragment target;

  @UiThread
  public VodPlayRecomFragment_ViewBinding(VodPlayRecomFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong type, so onShowSimilar can use both fields
    // without null checks.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.id_tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodPlayRecomFragment target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTvEmpty = null;
  }
}
