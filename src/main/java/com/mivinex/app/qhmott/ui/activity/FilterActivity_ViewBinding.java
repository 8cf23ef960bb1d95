/*
 * Binds FilterActivity's toolbar, three RadioGroups, a RecyclerView, a keyword TextView and a
 * SpringView to its fields by view id. unbind drops all seven references.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;
import com.liaoinstan.springview.widget.SpringView;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // The decor view is the root that is searched, so every id must be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRadioGroupArea = Utils.findRequiredViewAsType(source, R.id.id_radio_group_area, "field 'mRadioGroupArea'", RadioGroup.class);
    target.mRadioGroupCategory = Utils.findRequiredViewAsType(source, R.id.id_radio_group_category, "field 'mRadioGroupCategory'", RadioGroup.class);
    target.mRadioGroupYear = Utils.findRequiredViewAsType(source, R.id.id_radio_group_year, "field 'mRadioGroupYear'", RadioGroup.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecycler'", RecyclerView.class);
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
    // SpringView comes from the springview library; like the other lookups, it throws when
    // layout_spring is absent or of another class.
    target.springView = Utils.findRequiredViewAsType(source, R.id.layout_spring, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // Guarding on target makes a repeated unbind throw rather than clear the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRadioGroupArea = null;
    target.mRadioGroupCategory = null;
    target.mRadioGroupYear = null;
    target.mRecycler = null;
    target.tvKeyword = null;
    // Every field is cleared, not just the target reference, so the views can be collected even if
    // the activity object lives on.
    target.springView = null;
  }
}
