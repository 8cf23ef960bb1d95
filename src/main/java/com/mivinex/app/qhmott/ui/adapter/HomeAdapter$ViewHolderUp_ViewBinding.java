/*
 * Fills a HomeAdapter.ViewHolderUp with its banner and category grid, both found by id in the row
 * view; unbind clears both fields and detaches the holder.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.mivinex.app.qhmott.R;

public class HomeAdapter$ViewHolderUp_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolderUp target;

  @UiThread
  public HomeAdapter$ViewHolderUp_ViewBinding(HomeAdapter.ViewHolderUp target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolderUp target = this.target;
    // target is set to null on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRecycler = null;
  }
}
