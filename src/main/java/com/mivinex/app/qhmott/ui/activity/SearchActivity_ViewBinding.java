/*
 * Binds SearchActivity's title text, toolbar, search field, tab strip and pager to the views with
 * matching ids, and nulls all five in unbind. The one-argument constructor searches the activity's
 * window, and the other searches a given view.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each field needs its id in the layout with a matching view type, or construction stops with
    // an exception naming that field. A renamed id or a changed widget type must be made in the
    // layout and here together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.idToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'idToolbar'", Toolbar.class);
    target.idToolbarSearch = Utils.findRequiredViewAsType(source, R.id.id_toolbar_search, "field 'idToolbarSearch'", EditText.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.vpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding holds no activity, so any later unbind throws.
    this.target = null;

    target.tvTitle = null;
    target.idToolbar = null;
    target.idToolbarSearch = null;
    target.tabTitle = null;
    target.vpSearch = null;
  }
}
