/*
 * Declares the view and presenter pair for the user order screen: the presenter is given a token,
 * then fetches the user order search result and hands it to the view callback.
 */
package com.mivinex.app.qhmott.presenter.MyOrderActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.model.bean.UserOrderSearch;

public class MyOrderActivityContract extends BaseContract{
    public interface View extends BaseView{
        void onUserOrderSearch(UserOrderSearch userOrderSearch);
    }

    public abstract static class Presenter extends BasePresenter<View>{
        public abstract void doGetUserOrderSearch();//用户订单查询
        public abstract void setToken(String token);//设置token值
    }
}
