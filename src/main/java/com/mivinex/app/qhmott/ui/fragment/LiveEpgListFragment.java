/*
 * Shows one channel's programme guide for one day, both passed in by newInstance. The presenter
 * fetches the programmes, and clicks go to an optional EpgClickListener. For today's date by
 * server time, the list scrolls to the programme currently on air once both layout and data are
 * ready. The host activity's EpgChangeListener calls mark the selected programme. Visibility hints
 * are forwarded to the presenter as soon as it exists.
 */
package com.mivinex.app.qhmott.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.presenter.LiveChannelDetailActivityPresenter.LiveEpgListFragmentContract;
import com.mivinex.app.qhmott.presenter.LiveChannelDetailActivityPresenter.LiveEpgListFragmentPresenter;
import com.mivinex.app.qhmott.ui.activity.LiveChannelDetailActivity;
import com.mivinex.app.qhmott.ui.adapter.LiveEpgListAdapter;
import com.mivinex.app.qhmott.ui.base.BaseFragment;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveEpgListFragment extends BaseFragment implements LiveEpgListFragmentContract.View, LiveChannelDetailActivity.EpgChangeListener{

    @BindView(R.id.id_recycler)
    RecyclerView mRecycler;

    public static final String EXTRA_STRING_LIVECHANNELVIEWBEAN = "LiveChannelViewBean";
    /**
     * The date is kept as given and compared with today formatted as yyyy/MM/dd, so other formats
     * never match today.
     */
    public static final String EXTRA_STRING_DATE = "date";
    private LiveEpgListAdapter mAdapter;
    private LiveEpgListFragmentContract.Presenter mPresenter;
    private LiveChannelViewBean mLiveChannelViewBean;
    private String mDate;
    private EpgClickListener mEpgClickListener;
    private SimpleDateFormat mYMDFormat;
    private SimpleDateFormat myyyyMMddHHmmFormat;
    /**
     * Set by the first of the two checkoutPosition triggers, so the second one scrolls.
     */
    private boolean mHasScrollToLivePosition;
    private OnLiveEpgCilck mOnLiveEpgCilck;

    public interface OnLiveEpgCilck{
        void onGetLiveEpgCilck(boolean isVisible);
    }


    public static LiveEpgListFragment newInstance(LiveChannelViewBean liveChannelViewBean, String date){

        LiveEpgListFragment liveEpgListFragment = new LiveEpgListFragment();
        Gson gson = new Gson();
        String json = gson.toJson(liveChannelViewBean);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STRING_LIVECHANNELVIEWBEAN,json);
        bundle.putString(EXTRA_STRING_DATE,date);
        liveEpgListFragment.setArguments(bundle);
        return liveEpgListFragment;
    }

    @Override
    protected Object getContentView() {
        return R.layout.fragment_live_epg_list;
    }

    @Override
    protected void initVariables() {

        // One format builds the day key and the other parses programme times. Both use the
        // device's default time zone.
        mYMDFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        myyyyMMddHHmmFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

        Bundle args = getArguments();
        mDate = args.getString(EXTRA_STRING_DATE);
        String json = args.getString(EXTRA_STRING_LIVECHANNELVIEWBEAN);

        Gson gson = new Gson();
        mLiveChannelViewBean = gson.fromJson(json,LiveChannelViewBean.class);

        mPresenter = new LiveEpgListFragmentPresenter(this.getActivity());
        mPresenter.attachView(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // The adapter starts with no data. onGetLiveChannelEpgList fills it with setNewData.
        mAdapter = new LiveEpgListAdapter(getActivity(), R.layout.item_live_epg_list, null);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored until setEpgClickListener is called. The listener receives
                // the adapter's whole list and the clicked position.
                if(mEpgClickListener ==null){
                    return;
                }
                mEpgClickListener.onEpgClick(mAdapter.getData(),position);
            }
        });
        // Reset on every view build. The posted check runs after layout; whichever of it and the
        // list's arrival comes first only sets the flag, and the second scrolls.
        mHasScrollToLivePosition = false;
        mRecycler.post(new Runnable() {
            @Override
            public void run() {
                checkoutPosition();
            }
        });
        // setUserVisibleHint forwards only once mPresenter exists, so a visible state is sent
        // again here when isVisible is already set.
        if(isVisible){
            mPresenter.setUserVisibleHint(true);
        }

    }

    @Override
    protected void loadData() {
        mPresenter.getLiveChannelEpgList();
    }

    @Override
    public String getDate(){
        return mDate;
    }

    @Override
    public LiveChannelViewBean getLiveChannelViewBean() {
        return mLiveChannelViewBean;
    }

    @Override
    public void onGetLiveChannelEpgList(ArrayList<EpgViewBean> epgs) {
        mAdapter.setNewData(epgs);
        // Checks for the programme on air each time a new list replaces the old one.
        checkoutPosition();
    }

    //设置直播节目点击事件监听
    public void setEpgClickListener(EpgClickListener listener){
        mEpgClickListener = listener;
    }

    //直播节目点击事件监听接口
    public interface EpgClickListener {
        //回调当前节目选中的位置
        void onEpgClick(List<EpgViewBean> data,int pos);
    }

    @Override
    public void onEpgChange(EpgViewBean epgViewBean) {
        // Before initViews the adapter is null and the change is ignored. Otherwise the whole list
        // is redrawn to move the highlight.
        if(mAdapter!=null){
            mAdapter.setSelectedEpgViewBean(epgViewBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works only for today's date (server time). It runs after layout and after each list arrives:
     * the first call just marks itself as done; later calls look for the programme on air, where
     * start is inclusive and end is exclusive.
     */
    private void checkoutPosition(){
        // Uses the time from App.getServiceTime rather than the device clock, both for the day
        // check and for matching the programme.
        long now = App.getServiceTime();
        Date date = new Date(now);
        String today = mYMDFormat.format(date);

        // On other days the method returns before touching the flag, so the list never
        // auto-scrolls.
        if(mDate==null || !mDate.equals(today)){
            return;
        }

        if(!mHasScrollToLivePosition){
            mHasScrollToLivePosition = true;
        }else {
            List<EpgViewBean> data = mAdapter.getData();

            try {
                // The first match wins. For example, with programmes 20:00–21:00 and 21:00–22:00
                // and a current time of 21:00, only the second matches, so the list scrolls to
                // position 1.
                for (int i = 0; i < data.size(); i++) {

                    EpgViewBean epgViewBean = data.get(i);
                    Date start = myyyyMMddHHmmFormat.parse(epgViewBean.getStartTime());
                    Date end = myyyyMMddHHmmFormat.parse(epgViewBean.getEndTime());
                    long startTime = start.getTime();
                    long endTime = end.getTime();

                    if (now >= startTime && now < endTime) {
                        mRecycler.scrollToPosition(i);
                        return;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before initVariables the presenter is null and the hint is only kept by the superclass.
        if (mPresenter != null) {
            mPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void setOnLiveEpgCilck(OnLiveEpgCilck onLiveEpgCilck){
        mOnLiveEpgCilck = onLiveEpgCilck;
    }
}
