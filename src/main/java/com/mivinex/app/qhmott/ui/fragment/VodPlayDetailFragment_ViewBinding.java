/*
 * Connects the four text views of VodPlayDetailFragment to an inflated layout and releases them
 * again. The constructor looks up each id in the source view and stores the result in the matching
 * field. unbind nulls those fields and the stored target.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class VodPlayDetailFragment_ViewBinding implements Unbinder {
  private VodPlayDetailFragment target;

  @UiThread
  public VodPlayDetailFragment_ViewBinding(VodPlayDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so once
    // this constructor returns every field is set.
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.id_tv_year, "field 'mTvYear'", TextView.class);
    target.mTvDirector = Utils.findRequiredViewAsType(source, R.id.id_tv_director, "field 'mTvDirector'", TextView.class);
    target.mTvActor = Utils.findRequiredViewAsType(source, R.id.id_tv_actor, "field 'mTvActor'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.id_tv_description, "field 'mTvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VodPlayDetailFragment target = this.target;
    // Calling unbind twice throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYear = null;
    target.mTvDirector = null;
    target.mTvActor = null;
    target.mTvDescription = null;
  }
}
