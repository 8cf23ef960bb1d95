/*
 * Declares the home screen's presenter and view contract: the presenter is given a token and asked
 * to fetch categories or the user's order search, and it answers through the view's three
 * callbacks with banner items, category items or one order-search result.
 */
package com.mivinex.app.qhmott.presenter.HomeFragmentPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.model.bean.UserOrderSearch;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;

import java.util.List;

public class HomeFragmentContract extends BaseContract {
    public static abstract class Presenter extends BasePresenter<View> {

        public abstract void doGetCategory();

        public abstract void setToken(String token);

        public abstract void doGetUserOrderSearch();

    }

    public interface View extends BaseView {

        void onShowBanner(List<VodViewBean> firstScreenList);

        void onShowCategory(List<CategoryViewBean> data);

        void onUserOrderSearch(UserOrderSearch userOrderSearch);
    }

}
