/*
 * Shows a three-column grid of videos similar to one item, or an empty label when there are none.
 * The id travels through the arguments and is read back in initVariables, which also attaches the
 * presenter. loadData asks the presenter for similar items. The presenter answers through
 * onShowSimilar, which chooses between the grid and the empty label. The presenter is detached in
 * onDetach.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter.VodPlayRecomContract;
import com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter.VodPlayRecomPresenter;
import com.mivinex.app.qhmott.ui.adapter.VodAdapter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

import java.util.List;

public class VodPlayRecomFragment extends BaseFragment implements VodPlayRecomContract.View {

    private static final String EXTRA_STRING_ID = "id";

    @BindView(R.id.id_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.id_tv_empty)
    TextView mTvEmpty;
    private VodPlayRecomContract.Presenter mPresenter;
    private String mId;

    public static Fragment newInstance(String id) {
        VodPlayRecomFragment fragment = new VodPlayRecomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STRING_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object getContentView() {
        return R.layout.fragment_vod_recommend;
    }

    @Override
    protected void initVariables() {
        mPresenter = new VodPlayRecomPresenter();
        mPresenter.attachView(this);
        mId = getArguments().getString(EXTRA_STRING_ID);
    }

    @Override
    public void onDetach() {
        mPresenter.detachView();
        super.onDetach();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        // A null or empty id skips the request and only shows an error toast, so onShowSimilar is
        // never called and both views keep their layout visibility.
        if (mId != null && !mId.equals("")) {
            mPresenter.doGetSimilar(mId);
        } else {
            ToastUtils.showShort("参数错误，id为空");
        }
    }

    @Override
    public void onShowSimilar(List<VodViewBean> vodViewBeanList) {
        // A null list and an empty list are treated the same: the grid is hidden and the empty
        // label shown. With five items, for example, the grid is shown as one row of three and one
        // row of two.
        boolean isDataValid = vodViewBeanList != null && vodViewBeanList.size() > 0;
        mRecycler.setVisibility(isDataValid ? View.VISIBLE : View.GONE);
        mTvEmpty.setVisibility(isDataValid ? View.GONE : View.VISIBLE);
        if (isDataValid) {
            // A new layout manager and adapter are created on every call, so a later result
            // replaces the previous grid instead of adding to it.
            mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            VodAdapter mAdapter = new VodAdapter(getContext(), false);
            mRecycler.setAdapter(mAdapter);
            mAdapter.setData(vodViewBeanList);
        }
    }
}
