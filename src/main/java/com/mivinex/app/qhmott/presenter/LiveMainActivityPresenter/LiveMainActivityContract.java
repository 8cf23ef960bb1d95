/*
 * Pairs the live home screen's view, which receives the list of live columns, with a presenter
 * that loads them.
 */
package com.mivinex.app.qhmott.presenter.LiveMainActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.LiveLmViewBean;

import java.util.List;

public class LiveMainActivityContract extends BaseContract {

    public interface View extends BaseView {

        void onGetLiveLmList(List<LiveLmViewBean> list);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void getLiveLmList();
    }
}
