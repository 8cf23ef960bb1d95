/*
 * Pairs the live channel list screen's view and presenter. The view supplies the selected column
 * bean and the channel beans it currently shows, and it receives the loaded channels and the login
 * result. The presenter loads channels, opens one when it is tapped by position, collects login
 * parameters and then runs the login with them.
 */
package com.mivinex.app.qhmott.presenter.LiveMainActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveLmViewBean;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveChannelListFragmentContract extends BaseContract {

    public interface View extends BaseView {

        LiveLmViewBean getLiveLmViewBean();

        ArrayList<LiveChannelViewBean> getLiveChannelViewBeanList();

        void onGetLiveChannelList(ArrayList<LiveChannelViewBean> arrayList);

        void onLogin(Register register);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void getLiveChannelList();

        public abstract void onLiveChannelClick(int position);

        /**
         * Parameters are only collected here; doGetUserLogin sends them.
         */
        public abstract void setUserLogin(HashMap params);

        public abstract void doGetUserLogin();
    }
}
