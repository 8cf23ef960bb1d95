/*
 * Declares the registration screen contract. The presenter is filled with request parameter maps
 * through the two setters. doVerifyCode then requests a verification code and doRegister submits
 * the registration, and each answers through its own view callback.
 */
package com.mivinex.app.qhmott.presenter.RegisterActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.model.bean.IdentifyingCode;
import com.mivinex.app.qhmott.model.bean.Register;

import java.util.HashMap;

public class RegisterActivityContract extends BaseContract{
    public interface View extends BaseView{
        void onRegister(Register register);
        void onIdentifyingCode(IdentifyingCode identifyingCode);
    }

    public abstract static class Presenter extends BasePresenter<View>{
        public abstract void doRegister();
        public abstract void doVerifyCode();
        public abstract void setRegisterMap(HashMap<String,String> map);
        public abstract void setVerifyCodeMap(HashMap<String,String> map);
    }
}
