/*
 * Declares the guide-list fragment contract: the presenter fetches one channel's guide entries for
 * the date the view supplies and is told when the fragment's visibility changes, and the view
 * receives the converted entry list.
 */
package com.mivinex.app.qhmott.presenter.LiveChannelDetailActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;

import java.util.ArrayList;

public class LiveEpgListFragmentContract extends BaseContract {
    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void getLiveChannelEpgList();

        public abstract void setUserVisibleHint(boolean isVisibleToUser);
    }

    public interface View extends BaseView {
        LiveChannelViewBean getLiveChannelViewBean();

        String getDate();

        void onGetLiveChannelEpgList(ArrayList<EpgViewBean> epgViewBeen);
    }

}
