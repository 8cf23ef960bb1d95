/*
 * Declares the view and presenter pair for a screen that lists locally stored video entries. The
 * view supplies a page type string and the current selection. The presenter loads the list for
 * that type, opens a clicked item and deletes the selection, then reports back through
 * onGetDbOptionList and onDeleteSuccess.
 */
package com.mivinex.app.qhmott.presenter.DbOptionListActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

import java.util.List;

public class DbOptionListActivityContract extends BaseContract {

    /**
     * getPageType must return one of the three page type strings that the presenter switches on;
     * any other value makes its calls do nothing.
     */
    public interface View extends BaseView {

        /**
         * 获取数据库表标示（表名或类型）
         */
        String getPageType();

        /**
         * 获取选中的数据
         */
        List<VodViewBean> getSelectedData();

        /**
         * Presenter获取到收藏、播放等对象列表
         */
        void onGetDbOptionList(List<VodViewBean> data);

        /**
         * 删除成功回调
         */
        void onDeleteSuccess();
    }

    public static abstract class Presenter extends BasePresenter<DbOptionListActivityContract.View> {
        /**
         * 获取数据（收藏、播放等）
         */
        public abstract void getDbOptionList();

        /**
         * item点击，确定自动跳转
         */
        public abstract void onVodClick(VodViewBean vodViewBean, int index);

        /**
         * 删除选中的数据
         */
        public abstract void deleteSelectedData();
    }
}
