/*
 * Pairs the category screen's view, which is shown a list of categories, with a presenter that
 * loads the categories and saves a given list of them.
 */
package com.mivinex.app.qhmott.presenter.MoreActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;

import java.util.List;

public class MoreActivityContract extends BaseContract {

    public interface View extends BaseView {

        void onShowCategory(List<CategoryViewBean> categoryViewBeans);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void doGetCategory();

        public abstract void doSaveCategory(List<CategoryViewBean> categoryViewBeans);
    }
}
