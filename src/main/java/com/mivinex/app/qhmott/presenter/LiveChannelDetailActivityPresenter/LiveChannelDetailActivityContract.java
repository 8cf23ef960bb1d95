/*
 * Declares the live-channel detail screen's contract. The presenter decides between the channel's
 * live stream and replays of its program guide entries. The view exposes the channel data and a
 * second Zhibo it may hold, plays a chosen URL in one of three modes, and is told about
 * guide-entry changes and viewing permission.
 */
package com.mivinex.app.qhmott.presenter.LiveChannelDetailActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.model.bean.Zhibo;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;

import java.util.List;

public class LiveChannelDetailActivityContract extends BaseContract {
    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void goPlayLive();

        public abstract boolean isPlayLive();

        public abstract void epgPlayComplete();

        public abstract void clickEpg(List<EpgViewBean> data, int position);

        public abstract void setParameter(String token, String mId);

        public abstract void doGetMzDetail();
    }

    public interface View extends BaseView {
        LiveChannelViewBean getLiveChannelViewBean();

        void playLive(String url);

        void playMove(String url);

        void playEpg(String url);

        void epgChange(EpgViewBean epgViewBean);


        void isPlayViewAuth(String viewAuth, Zhibo mzzhibo);

        Zhibo getMzzhibo();


    }

}
