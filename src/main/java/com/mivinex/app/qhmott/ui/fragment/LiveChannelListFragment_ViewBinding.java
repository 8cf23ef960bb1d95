/*
 * Connects LiveChannelListFragment's mRecycler field to the id_recycler view in the given root
 * view, and releases it again in unbind. The constructor fails if the view is absent or of another
 * type.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class LiveChannelListFragment_ViewBinding implements Unbinder {
  private LiveChannelListFragment target;

  @UiThread
  public LiveChannelListFragment_ViewBinding(LiveChannelListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChannelListFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
