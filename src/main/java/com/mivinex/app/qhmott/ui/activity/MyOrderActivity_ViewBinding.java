/*
 * Binds MyOrderActivity's toolbar, list and hint text to the views with matching ids, then clears
 * them in unbind. The one-argument constructor searches the whole window through its decor view,
 * while the two-argument one searches any view it is given. unbind drops the activity before
 * clearing the fields, so it works once and a second call throws IllegalStateException.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, so
    // the layout must hold all three ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListView = null;
    target.mHint = null;
  }
}
