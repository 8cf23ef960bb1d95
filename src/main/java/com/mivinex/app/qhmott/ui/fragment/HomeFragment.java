/*
 * Home screen that lists categories and a banner supplied by a presenter, with pull-to-refresh.
 * Each load requests categories and then checks the user's orders with the stored token. If the
 * server reports the token as invalid, the stored login state is cleared. The banner runs only
 * while the fragment is resumed: it is started on resume and after loads, and stopped on pause.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.model.bean.UserOrderSearch;
import com.mivinex.app.qhmott.presenter.HomeFragmentPresenter.HomeFragmentContract;
import com.mivinex.app.qhmott.presenter.HomeFragmentPresenter.HomeFragmentPresenter;
import com.mivinex.app.qhmott.ui.adapter.HomeAdapter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.utils.SPUtils;

import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements HomeFragmentContract.View {
    private static final String TAG = "HomeFragment";

    @BindView(R.id.id_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.id_swipe)
    SwipeRefreshLayout mSwipe;

    private HomeFragmentContract.Presenter mPresenter;
    private HomeAdapter mHomeAdapter;

    @Override
    protected Object getContentView() {

        return R.layout.fragment_home;
    }

    @Override
    protected void initVariables() {
        mPresenter = new HomeFragmentPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mHomeAdapter = new HomeAdapter(getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mHomeAdapter);

        //注册下拉刷新事件
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The list stays hidden until the first categories arrive in onShowCategory, so the user
        // never sees an empty list.
        mRecycler.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onDetach() {
        mPresenter.detachView();
        super.onDetach();
    }

    @Override
    protected void loadData() {
        // The token is read fresh on every load and defaults to empty when none is stored. It is
        // handed to the presenter before the order search so that request uses it.
        String token = SPUtils.get(getActivity(), "token", "");
        mPresenter.doGetCategory();
        mPresenter.setToken(token);
        mPresenter.doGetUserOrderSearch();
    }

    @Override
    public void onShowCategory(List<CategoryViewBean> categoryViewBeen) {
        mRecycler.setVisibility(View.VISIBLE);
        mHomeAdapter.setData(categoryViewBeen);
    }

    @Override
    public void onShowBanner(List<VodViewBean> banner) {
        mHomeAdapter.setBanner(banner);
        // If the banner arrives while the fragment is paused, it is not started here; onResume
        // starts it later.
        if (isResumed()) {
            mHomeAdapter.startBanner();
        }
    }

    @Override
    public void onUserOrderSearch(UserOrderSearch userOrderSearch) {
        if (userOrderSearch != null) {
            if (userOrderSearch.getMsg() != null){
                // An invalid token removes both "msg" and "token". LiveChannelListFragment treats
                // "msg" equal to "success" as logged in, so after this its channel clicks show the
                // login dialog again.
                if (userOrderSearch.getMsg().equals("tokenInvalid")) {
                    SPUtils.remove(getActivity(),"msg");
                    SPUtils.remove(getActivity(),"token");
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ending a load restarts the banner while the fragment is resumed and stops the swipe spinner.
     */
    @Override
    public void hideLoading() {
        if (isResumed()) {
            mHomeAdapter.startBanner();
        }
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner scrolling while the fragment is not in the foreground.
        mHomeAdapter.stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHomeAdapter.startBanner();
    }
}
