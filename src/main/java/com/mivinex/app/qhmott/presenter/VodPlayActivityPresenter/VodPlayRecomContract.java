/*
 * Pairs a view that shows a list of similar VodViewBean items with a presenter that looks them up
 * for an id.
 */
package com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

import java.util.List;

public class VodPlayRecomContract {

    public interface View extends BaseView {

        void onShowSimilar(List<VodViewBean> vods);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void doGetSimilar(String id);

    }
}
