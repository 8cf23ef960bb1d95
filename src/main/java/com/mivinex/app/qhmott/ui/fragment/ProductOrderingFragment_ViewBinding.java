/*
 * Fills ProductOrderingFragment's four set_meal ImageView fields from the inflated layout, and
 * clears them on unbind. The fragment's initViews sets click listeners on these fields, so this
 * binding must run first. findRequiredViewAsType throws if an id is absent or is not an ImageView.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class ProductOrderingFragment_ViewBinding implements Unbinder {
  private ProductOrderingFragment target;

  @UiThread
  public ProductOrderingFragment_ViewBinding(ProductOrderingFragment target, View source) {
    this.target = target;

    target.set_meal_1 = Utils.findRequiredViewAsType(source, R.id.set_meal_1, "field 'set_meal_1'", ImageView.class);
    target.set_meal_2 = Utils.findRequiredViewAsType(source, R.id.set_meal_2, "field 'set_meal_2'", ImageView.class);
    target.set_meal_3 = Utils.findRequiredViewAsType(source, R.id.set_meal_3, "field 'set_meal_3'", ImageView.class);
    target.set_meal_4 = Utils.findRequiredViewAsType(source, R.id.set_meal_4, "field 'set_meal_4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderingFragment target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_meal_1 = null;
    target.set_meal_2 = null;
    target.set_meal_3 = null;
    target.set_meal_4 = null;
  }
}
