/*
 * Lists video search results one page at a time, loading the next page when the list is scrolled
 * to its end. search stores the keyword, goes back to page 1 and asks the presenter for results.
 * The presenter answers through onShowVodsResult, which merges the page into mList and reports the
 * total to the caller's listener. Tapping a row opens the play screen for that item, and clear
 * empties the list.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.presenter.SearchActivityPresenter.SearchVodContract;
import com.mivinex.app.qhmott.presenter.SearchActivityPresenter.SearchVodPresenter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.utils.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VodSearchFragment extends BaseFragment implements SearchVodContract.View {

    /**
     * Number of results asked for in each request, for the first page and for every load-more.
     */
    private static final int PAGE_SIZE = 4;
    private RecyclerView recyclerView;
    /**
     * Page most recently requested or received. Load-more increments it before sending the
     * request, and each result overwrites it with the page index the presenter reports.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this list, and the tap handler looks items up here by adapter
     * position, so rows and items must stay in the same order.
     */
    private List<VodViewBean> mList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    private SearchVodContract.Presenter mPresenter;
    private String keyword;
    private OnSearchResultListener listener;

    @Override
    protected Object getContentView() {
        recyclerView = new RecyclerView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        return recyclerView;
    }

    @Override
    protected void initVariables() {
        mPresenter = new SearchVodPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // The presenter attached in initVariables is released here, when the fragment is
        // destroyed.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new BaseQuickAdapter<VodViewBean, BaseViewHolder>(R.layout.item_search_vod, mList) {

            @Override
            protected void convert(BaseViewHolder helper, VodViewBean item) {
                ImageView iv = helper.getView(R.id.iv_poster);
                ImageLoadUtil.loadImage(getContext(), item.getPosterUrl(), iv);
                helper.setText(R.id.tv_vod_name, item.getName());
                helper.setText(R.id.tv_vod_score, item.getScore());
                // Only a null director or actor is replaced with the fallback word; an empty
                // string is shown as it is, leaving just the label.
                helper.setText(R.id.tv_director, "导演:" + (item.getDirector() == null ? "未知" : item.getDirector()));
                helper.setText(R.id.tv_actor, "演员:" + (item.getActor() == null ? "未知" : item.getActor()));
                helper.setText(R.id.tv_detail, item.getDetail());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes mList directly, because no header is added that
                // would shift positions.
                Router.navigateToVodPlayActivity(getActivity(), mList.get(position));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increment sends the next page number: after page 1 has loaded, this asks for
                // page 2 and pageIndex is already 2 before the answer comes back.
                mPresenter.doSearchVods(keyword, PAGE_SIZE, ++pageIndex);
            }
        }, recyclerView);
    }

    @Override
    protected void loadData() {

    }

    private void updateSearchResult(List<VodViewBean> vodViewBeanList, int pageIndex) {
        // Ends the load-more spinner first; an empty page then marks the end of the list so no
        // further pages are requested until the next search.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        if (vodViewBeanList.size() == 0) {
            adapter.loadMoreEnd();
        }
        // Page 1 replaces the list and later pages add to it. For example, page 1 with four
        // results followed by page 2 with four results leaves eight rows.
        if (pageIndex == 1) {
            mList.clear();
        }
        mList.addAll(vodViewBeanList);
        this.pageIndex = pageIndex;

        // A new empty-state label is attached on every result. It shows only while mList is empty,
        // so no label appears before the first search answers.
        TextView mTvEmpty = new TextView(new ContextThemeWrapper(getContext(), R.style.TitleTextViewBig), null, 0);
        mTvEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTvEmpty.setGravity(Gravity.CENTER);
        mTvEmpty.setText("没有相关影片");
        adapter.setEmptyView(mTvEmpty);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onShowVodsResult(List<VodViewBean> vodViewBeanList, int pageIndex, int total) {
        updateSearchResult(vodViewBeanList, pageIndex);
        if (listener != null) {
            listener.onSearchVodResult(total);
        }
    }

    /**
     * adapter is created in initViews, so search must only be called after the view has been set
     * up.
     */
    public void search(String keyword, OnSearchResultListener listener) {
        this.keyword = keyword;
        this.listener = listener;
        pageIndex = 1;
        // Load-more is turned back on because an earlier search may have ended it with
        // loadMoreEnd.
        adapter.setEnableLoadMore(true);
        mPresenter.doSearchVods(keyword, PAGE_SIZE, pageIndex);
    }

    /**
     * Only the rows are removed; keyword, listener and pageIndex keep their values until the next
     * search.
     */
    public void clear() {
        mList.clear();
        adapter.notifyDataSetChanged();
    }

    public interface OnSearchResultListener {
        void onSearchVodResult(int num);
    }
}
