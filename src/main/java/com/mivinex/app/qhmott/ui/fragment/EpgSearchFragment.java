/*
 * Shows paged search results for programme-guide entries in a list built in code, with no layout
 * file. search() starts a new query at page 1. Scrolling to the end asks the presenter for the
 * next page. Each reply arrives in onShowEpgResult, which merges the page into mList and passes
 * the total to the listener. mPresenter is created in initVariables and the adapter in initViews,
 * so search() and clear() depend on both having run.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.SearchActivityPresenter.SearchEpgContract;
import com.mivinex.app.qhmott.presenter.SearchActivityPresenter.SearchEpgPresenter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EpgSearchFragment extends BaseFragment implements SearchEpgContract.View {

    /**
     * Receives the total that comes with every result page, including later load-more pages, not
     * only the first.
     */
    public interface OnSearchResultListener {
        void onSearchEpgResult(int total);
    }

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private String keyword;
    private OnSearchResultListener listener;
    /**
     * 1-based page number. It is raised before each load-more request and then overwritten with
     * the page number the presenter reports back.
     */
    private int pageIndex = 1;

    /**
     * Each request asks for four entries, so load-more fires after every short screenful.
     */
    private static final int PAGE_SIZE = 4;
    private SearchEpgContract.Presenter mPresenter;
    /**
     * Backing list handed to the adapter. It is changed in place and then the adapter is notified,
     * so it must never be replaced with a new list.
     */
    private List<EpgViewBean> mList = new ArrayList<>();

    @Override
    protected Object getContentView() {
        recyclerView = new RecyclerView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);
        return recyclerView;
    }

    @Override
    protected void initVariables() {
        // search() and clear() check mPresenter for null as their sign that the fragment has been
        // initialised.
        mPresenter = new SearchEpgPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDetach() {
        mPresenter.detachView();
        super.onDetach();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new BaseQuickAdapter<EpgViewBean, BaseViewHolder>(R.layout.item_search_epg, mList) {
            @Override
            protected void convert(BaseViewHolder helper, EpgViewBean item) {
                helper.setText(R.id.tv_name, item.getName());
                // Shows the start time with dashes, so a value in the form yyyy/MM/dd HH:mm is
                // displayed as yyyy-MM-dd HH:mm.
                helper.setText(R.id.tv_time, item.getStartTime().replace("/", "-"));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pre-increment requests the page after the last one. For example, after page
                // 1 this asks for page 2.
                mPresenter.doSearchEpgs(keyword, PAGE_SIZE, ++pageIndex);
            }
        }, recyclerView);
    }

    @Override
    protected void loadData() {

    }

    public void search(String keyword, OnSearchResultListener listener) {
        if (mPresenter != null) {
            this.keyword = keyword;
            this.listener = listener;
            // Resets paging and re-enables load-more, because an empty page from an earlier query
            // will have called loadMoreEnd.
            pageIndex = 1;
            adapter.setEnableLoadMore(true);
            mPresenter.doSearchEpgs(keyword, PAGE_SIZE, pageIndex);
        }
    }

    @Override
    public void onShowEpgResult(List<EpgViewBean> epgViewBeanList, int pageIndex, int total) {
        updateSearchResult(epgViewBeanList, pageIndex);
        if (listener != null) {
            listener.onSearchEpgResult(total);
        }
    }

    /**
     * Stops the load-more spinner first. An empty page marks the end, so no more load-more
     * requests fire until a new search enables loading more again.
     */
    private void updateSearchResult(List<EpgViewBean> epgViewBeanList, int pageIndex) {
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (epgViewBeanList.size() == 0) {
            adapter.loadMoreEnd();
        }
        // Page 1 replaces the old results and later pages append. For example, search gives 4
        // items, load-more page 2 gives 8, and an empty page 3 leaves 8 and ends loading.
        if (pageIndex == 1) {
            mList.clear();
        }

        mList.addAll(epgViewBeanList);
        this.pageIndex = pageIndex;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void clear() {
        // Empties the shown list without touching keyword or pageIndex. It does nothing before
        // initialisation.
        if (mPresenter != null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
