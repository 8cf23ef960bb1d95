/*
 * Binds AccountActivity's toolbar, two TextViews and two LinearLayouts to its fields by view id.
 * unbind sets them back to null so the activity holds no views after teardown.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Without a root view, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class, so a mismatch shows up at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDropOut = Utils.findRequiredViewAsType(source, R.id.tv_drop_out, "field 'mDropOut'", TextView.class);
    target.mRevise = Utils.findRequiredViewAsType(source, R.id.tv_revise, "field 'mRevise'", TextView.class);
    target.mllDrop_out = Utils.findRequiredViewAsType(source, R.id.ll_drop_out, "field 'mllDrop_out'", LinearLayout.class);
    target.mllRevise = Utils.findRequiredViewAsType(source, R.id.ll_revise, "field 'mllRevise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDropOut = null;
    target.mRevise = null;
    target.mllDrop_out = null;
    target.mllRevise = null;
  }
}
