/*
 * Binds DbOptionListActivity's annotated fields to views found under a root view, and connects the
 * select-all and delete buttons to onCheckAll and onDelete through debouncing click listeners. The
 * two button views are kept so that unbind can detach their listeners and null every bound field.
 * A second unbind throws.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.ui.widget.EditButton;

public class DbOptionListActivity_ViewBinding implements Unbinder {
    private DbOptionListActivity target;

    private View view2131624103;
    private View view2131624104;

    @UiThread
    public DbOptionListActivity_ViewBinding(DbOptionListActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DbOptionListActivity_ViewBinding(final DbOptionListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.id_btn_edit, "field 'mBtnEdit'", EditButton.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'mRecyclerView'", RecyclerView.class);

        target.mContainerBottom = Utils.findRequiredView(source, R.id.id_container_bottom, "field 'mContainerBottom'");

        View view;
        // One lookup serves both the field and the click method. The description names both uses,
        // so an error about a missing view points to either of them.
        view = Utils.findRequiredView(source, R.id.id_btn_check_all, "field 'mBtnCheckAll' and method 'onCheckAll'");
        target.mBtnCheckAll = Utils.castView(view, R.id.id_btn_check_all, "field 'mBtnCheckAll'", Button.class);
        view2131624103 = view;
        // The debouncing listener ignores a click that arrives right after another one, so a quick
        // double tap runs onCheckAll only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckAll();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_btn_delete, "method 'onDelete'");
        view2131624104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DbOptionListActivity _target = this.target;
        // Because target is set to null right after this check, any repeated unbind fails here.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        _target.mToolbar = null;
        _target.mBtnEdit = null;
        _target.mRecyclerView = null;
        _target.mContainerBottom = null;
        _target.mBtnCheckAll = null;

        view2131624103.setOnClickListener(null);
        view2131624103 = null;
        view2131624104.setOnClickListener(null);
        view2131624104 = null;
    }
}
