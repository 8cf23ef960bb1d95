/*
 * Declares the playback screen's contract. The view receives detail data, and the presenter loads
 * that detail and manages favourite, watch-record and play-list state for an item, plus a download
 * action. The query methods return their results directly, while doGetDetail answers later through
 * onShowDetail.
 */
package com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.VodDetailViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

public class VodPlayActivityContract {

    public interface View extends BaseView {

        void onShowDetail(VodDetailViewBean detail);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void doGetDetail(String id);

        public abstract boolean isFav(VodViewBean bean);

        public abstract void doSetFav(VodViewBean bean, boolean isFav);

        public abstract void doRecord(VodViewBean bean);

        public abstract void doDownload(VodViewBean bean);

        /**
         * playUrl is the key used to match play list entries.
         */
        public abstract void doAddProgramList(VodViewBean vodViewBean, String playUrl, boolean isAdd);

        /**
         * Returns whether an entry with this playUrl is already in the play list.
         */
        public abstract boolean isAddedInList(String playUrl);

        /**
         * Returns the stored watch record for the id as a VodViewBean.
         */
        public abstract VodViewBean queryForRecord(String id);

    }
}
