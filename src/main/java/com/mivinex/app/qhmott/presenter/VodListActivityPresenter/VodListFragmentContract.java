package com.mivinex.app.qhmott.presenter.VodListActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

import java.util.List;

/**
 * Contract for one page of videos; the view also gets the total item and page counts for paging.
 */
public class VodListFragmentContract {

    public interface View extends BaseView {

        void onUpdateVods(List<VodViewBean> vods, int totalCount, int totalPage);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        /**
         * pageSize and pageIndex are passed straight to the search request as page size and page number.
         */
        public abstract void doGetVods(String id, int pageSize, int pageIndex);

    }

}
