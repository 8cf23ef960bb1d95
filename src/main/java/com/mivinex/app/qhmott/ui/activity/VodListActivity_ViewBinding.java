/*
 * Fills VodListActivity's four view fields from the layout and clears them again in unbind; no
 * click listeners are involved.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class VodListActivity_ViewBinding implements Unbinder {
  private VodListActivity target;

  @UiThread
  public VodListActivity_ViewBinding(VodListActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VodListActivity_ViewBinding(VodListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type.
    target.idToolbarSearch = Utils.findRequiredViewAsType(source, R.id.id_toolbar_search, "field 'idToolbarSearch'", EditText.class);
    target.idToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'idToolbar'", Toolbar.class);
    target.idTab = Utils.findRequiredViewAsType(source, R.id.id_tab, "field 'idTab'", TabLayout.class);
    target.idPager = Utils.findRequiredViewAsType(source, R.id.id_pager, "field 'idPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idToolbarSearch = null;
    target.idToolbar = null;
    target.idTab = null;
    target.idPager = null;
  }
}
