/*
 * Declares the login screen's view and presenter pair. The presenter first receives request
 * parameters through setUserLogin, then doGetUserLogin sends the request, and the view gets the
 * resulting Register through onLogin.
 */
package com.mivinex.app.qhmott.presenter.UserLogin;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.model.bean.Register;

import java.util.HashMap;

public class UserLoginContract extends BaseContract{

    public interface View extends BaseView{
        void onLogin(Register register);
    }

    public static abstract class Presenter extends BasePresenter<View>{
        /**
         * 获取登录
         */
        public abstract void doGetUserLogin();

        /**
         * 设置登陆参数
         */
        public abstract void setUserLogin(HashMap<String,String> map);

    }

}
