/*
 * Declares the Vod search contract: the presenter searches by keyword, page size and page number,
 * and the view receives converted result items together with the page number and total count the
 * server returned.
 */
package com.mivinex.app.qhmott.presenter.SearchActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

import java.util.List;

public class SearchVodContract extends BaseContract{
    public interface View extends BaseView {
        void onShowVodsResult(List<VodViewBean> vodViewBeanList, int pageNum, int total);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void doSearchVods(String keyword, int pageSize, int pageNum);
    }
}
