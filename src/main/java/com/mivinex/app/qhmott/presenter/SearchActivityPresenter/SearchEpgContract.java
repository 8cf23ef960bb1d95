/*
 * Declares the Epg search contract: the presenter searches by keyword, page size and page number,
 * and the view receives converted result items with the returned page number and total count.
 */
package com.mivinex.app.qhmott.presenter.SearchActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;

import java.util.List;

public class SearchEpgContract{
        public interface View extends BaseView {
        void onShowEpgResult(List<EpgViewBean> epgs, int pageNum, int total);
    }

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void doSearchEpgs(String keyword, int pageSize, int pageNum);
    }
}
