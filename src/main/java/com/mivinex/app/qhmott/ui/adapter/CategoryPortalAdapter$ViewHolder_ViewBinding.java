/*
 * Connects a CategoryPortalAdapter.ViewHolder to the views in its row. The constructor looks up
 * the icon and name views by id in the source view and stores them in the holder's fields, and
 * unbind clears those fields again.
 */
package com.mivinex.app.qhmott.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class CategoryPortalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryPortalAdapter.ViewHolder target;

  @UiThread
  public CategoryPortalAdapter$ViewHolder_ViewBinding(CategoryPortalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.id_iv_category_icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.id_tv_category_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryPortalAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
  }
}
