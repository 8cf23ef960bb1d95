/*
 * Shows a paged grid of video items for one lmId. newInstance packs the lmId and an orientation
 * flag into the arguments, and initVariables reads them and creates the presenter and adapter.
 * initViews sets up the grid and the pull-to-load footer, and loadData requests the page held in
 * mPageIndex. Each response arrives in onUpdateVods, which records the page count, appends the
 * items and re-enables the spring view. A load-more gesture advances the page and calls loadData
 * again until the last page is reached.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.VodListActivityPresenter.VodListFragmentContract;
import com.mivinex.app.qhmott.presenter.VodListActivityPresenter.VodListFragmentPresenter;
import com.mivinex.app.qhmott.ui.adapter.VodAdapter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

public class VodListFragment extends BaseFragment implements VodListFragmentContract.View {

    public static final String EXTRA_STRING_LMID = "lmId";
    /**
     * Kept private, so callers set the orientation flag only through newInstance.
     */
    private static final String EXTRA_BOOLEAN_IS_HORIZONTAL = "is_horizontal";

    @BindView(R.id.id_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.layout_spring)
    SpringView springView;

    private VodListFragmentContract.Presenter mPresenter;
    private boolean mIsHorizontal;
    private String mLmId;

    private VodAdapter mVodAdapter;
    private int mPageMax;

    /**
     * Pages are 1-based; the first loadData requests page 1.
     */
    private int mPageIndex = 1;

    @Override
    protected Object getContentView() {
        return R.layout.fragment_vod_list;
    }

    @Override
    protected void initVariables() {

        Bundle bundle = getArguments();
        mIsHorizontal = bundle.getBoolean(EXTRA_BOOLEAN_IS_HORIZONTAL);
        mLmId = bundle.getString(EXTRA_STRING_LMID);
        mPresenter = new VodListFragmentPresenter();
        mPresenter.attachView(this);
        mVodAdapter = new VodAdapter(getContext(), mIsHorizontal);
    }

    @Override
    public void onDetach() {
        // The presenter is detached before the superclass call, pairing with the attachView in
        // initVariables.
        mPresenter.detachView();
        super.onDetach();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        // Horizontal items sit two per row and vertical ones three. This matches page sizes of 10
        // and 9 in loadData, so a full page fills five or three whole rows.
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), mIsHorizontal ? 2 : 3));

        springView.setType(SpringView.Type.FOLLOW);
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // mPageMax is 0 until the first response arrives, so a load more before then shows
                // "no more" and turns the spring off until that response.
                if (mPageIndex < mPageMax) {
                    // For example, with mPageMax 4 and page 3 shown, the index becomes 4 and that
                    // page loads; at page 4 the else branch stops further loads.
                    mPageIndex++;
                    loadData();
                } else {
                    Toast.makeText(getContext(), "已无更多影片", Toast.LENGTH_SHORT).show();
                    springView.onFinishFreshAndLoad();
                    // Disabling blocks further gestures; loadData and onUpdateVods turn the spring
                    // view back on.
                    springView.setEnable(false);
                }
            }
        });

        mRecycler.setAdapter(mVodAdapter);

    }

    @Override
    protected void loadData() {

        // Each page is appended, not replaced, because onUpdateVods adds to the adapter;
        // mPageIndex only ever grows.
        mPresenter.doGetVods(mLmId, mIsHorizontal ? 10 : 9, mPageIndex);
        springView.setEnable(true);
    }

    public static VodListFragment newInstance(CategoryViewBean categoryViewBean, boolean isHorizontal) {
        VodListFragment fragment = new VodListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STRING_LMID, categoryViewBean.getLmId());
        bundle.putBoolean(EXTRA_BOOLEAN_IS_HORIZONTAL, isHorizontal);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onUpdateVods(List<VodViewBean> vodViewBeans, int totalCount, int pageMax) {
        // Each response's pageMax replaces the earlier value, so the load-more bound follows the
        // latest count; totalCount is not used.
        mPageMax = pageMax;
        mVodAdapter.addData(vodViewBeans);
        springView.onFinishFreshAndLoad();
        springView.setEnable(true);
    }
}
