/*
 * Shows the release date, director, actors and description of one on-demand video. newInstance
 * stores the item id in the arguments, and initVariables creates the detail presenter, attaches
 * this fragment as its view and reads the id back. loadData then asks the presenter for the
 * detail. The presenter answers through onShowVodDetail, which fills the four bound text views.
 * The presenter is detached in onDetach.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter.VodPlayDetailContract;
import com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter.VodPlayDetailPresenter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.bean.VodDetailViewBean;

public class VodPlayDetailFragment extends BaseFragment implements VodPlayDetailContract.View {

    private static final String EXTRA_STRING_ID = "id";

    @BindView(R.id.id_tv_year)
    TextView mTvYear;
    @BindView(R.id.id_tv_director)
    TextView mTvDirector;
    @BindView(R.id.id_tv_actor)
    TextView mTvActor;
    @BindView(R.id.id_tv_description)
    TextView mTvDescription;
    private VodPlayDetailContract.Presenter mPresenter;
    private String mId;


    /**
     * The id goes into the arguments bundle rather than a field, so it is still there when the
     * framework re-creates the fragment; initVariables reads it back under EXTRA_STRING_ID.
     */
    public static Fragment newInstance(String id) {
        VodPlayDetailFragment fragment = new VodPlayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STRING_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object getContentView() {
        return R.layout.fragment_vod_detail;
    }

    @Override
    protected void initVariables() {
        mPresenter = new VodPlayDetailPresenter();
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
        // A null or empty id never reaches the presenter: a short error toast is shown instead,
        // and the text views keep whatever the layout gives them.
        if (mId != null && !mId.equals("")) {
            mPresenter.doGetVodDetail(mId);
        } else {
            ToastUtils.showShort("参数错误，id为空");
        }
    }

    @Override
    public void onShowVodDetail(VodDetailViewBean vodDetailViewBean) {
        // Each line is a fixed label plus the value, so a missing value still shows its label
        // followed by the placeholder.
        mTvYear.setText("日期：" + getNotNullStr(vodDetailViewBean.getPubTime()));
        mTvDirector.setText("导演：" + getNotNullStr(vodDetailViewBean.getDirector()));
        mTvActor.setText("演员：" + getNotNullStr(vodDetailViewBean.getActors()));
        mTvDescription.setText(getNotNullStr(vodDetailViewBean.getDesc()));

    }

    /**
     * Null and empty strings both map to the same placeholder, so no text view is ever left blank
     * after a result arrives.
     */
    private String getNotNullStr(String str) {
        return TextUtils.isEmpty(str) ? "暂无" : str;
    }
}
