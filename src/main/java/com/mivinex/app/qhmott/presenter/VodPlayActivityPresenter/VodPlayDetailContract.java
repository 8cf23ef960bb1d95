/*
 * Pairs a view that shows one VodDetailViewBean with a presenter that loads the detail for an id
 * and answers through onShowVodDetail.
 */
package com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.VodDetailViewBean;

public class VodPlayDetailContract {

    public interface View extends BaseView {

        void onShowVodDetail(VodDetailViewBean detail);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void doGetVodDetail(String id);

    }
}
