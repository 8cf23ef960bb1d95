/*
 * ButterKnife-style binder for LiveEpgListFragment: the constructor looks up id_recycler in the
 * inflated layout and stores it in the fragment's mRecycler field, and unbind clears that field so
 * the fragment stops holding the view.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;

public class LiveEpgListFragment_ViewBinding implements Unbinder {
    private LiveEpgListFragment target;

    @UiThread
    public LiveEpgListFragment_ViewBinding(LiveEpgListFragment target, View source) {
        this.target = target;

        // Throws if the layout has no id_recycler or that view is not a RecyclerView.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveEpgListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
