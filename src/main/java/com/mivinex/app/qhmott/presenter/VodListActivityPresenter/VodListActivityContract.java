/*
 * Pairs a view that shows a list of CategoryViewBean with a presenter that fetches the categories
 * for an id and answers through onShowCategory.
 */
package com.mivinex.app.qhmott.presenter.VodListActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;

import java.util.List;

public class VodListActivityContract {

    public interface View extends BaseView {

        void onShowCategory(List<CategoryViewBean> categories);

    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void doGetCategory(String id);

    }
}
