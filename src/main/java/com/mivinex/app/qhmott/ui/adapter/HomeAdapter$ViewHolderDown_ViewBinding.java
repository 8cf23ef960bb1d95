/*
 * Fills a HomeAdapter.ViewHolderDown with the film grid, the more view and the title text, each
 * found by id in the row view. unbind nulls all three fields and releases the holder; a second
 * unbind throws.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class HomeAdapter$ViewHolderDown_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderDown target;

  @UiThread
  public HomeAdapter$ViewHolderDown_ViewBinding(HomeAdapter.ViewHolderDown target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler_film, "field 'mRecycler'", RecyclerView.class);
    // mMore is fetched as a plain View with no type cast, since the holder only attaches a click
    // listener to it.
    target.mMore = Utils.findRequiredView(source, R.id.id_tv_more, "field 'mMore'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mMore = null;
    target.mTvTitle = null;
  }
}
