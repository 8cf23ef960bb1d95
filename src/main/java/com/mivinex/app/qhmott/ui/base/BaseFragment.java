/*
 * Runs the app's fragment life cycle. onCreateView builds the view from getContentView and binds
 * the fields to it, then onViewCreated runs initVariables, initViews and loadData in that order.
 * Loading requests go to the host's dialog when the host is a BaseActivity and are ignored
 * otherwise.
 */
package com.mivinex.app.qhmott.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivinex.app.mylibrary.ui.fragment.GlobalFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment life cycle of the app, as in BaseActivity, whose loading dialog it shows; isVisible
 * follows setUserVisibleHint.
 */
public abstract class BaseFragment extends GlobalFragment {
    protected boolean isVisible;
    private Unbinder mUnbinder;

    /**
     * A layout id or a view.
     */
    protected abstract Object getContentView();

    protected abstract void initVariables();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object content = getContentView();
        // A non-View result is cast to Integer and used as a layout id; any other type fails with
        // ClassCastException. attachToRoot is false because the fragment manager adds the view
        // itself.
        View view = content instanceof View ? (View) content
                : inflater.inflate((Integer) content, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike BaseActivity there is no isFinishing check here, so all three steps always run
        // once a view exists.
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings go away with the view, so bound fields are null between here and the next
        // onCreateView, which binds them afresh.
        mUnbinder.unbind();
    }
}
