/*
 * Declares the view and presenter pair for the forgot-password flow. The screen first fills the
 * presenter's parameter maps through the setters, then triggers the verification code request or
 * the password change request. Each result returns to the view as IdentifyingCode or Register.
 */
package com.mivinex.app.qhmott.presenter.ForgetPasswordActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.model.bean.IdentifyingCode;
import com.mivinex.app.qhmott.model.bean.Register;

import java.util.HashMap;

public class ForgetPasswordActivityContract extends BaseContract {
    public interface View extends BaseView {
        /**
         * 返回验证码
         */
        void onIdentifyingCode(IdentifyingCode ic);

        /**
         * 返回忘记密码
         */
        void onForgetPassword(Register register);
    }

    public static abstract class Presenter extends BasePresenter<View> {

        /**
         * Sends nothing unless setVerifyCodeMap has supplied at least one entry beforehand.
         */
        public abstract void doGetVerifyCode();

        /**
         * Likewise depends on setForgetPasswordMap having been called with at least one entry.
         */
        public abstract void doGetForgetPassword();

        public abstract void setForgetPasswordMap(HashMap<String, String> map);

        public abstract void setVerifyCodeMap(HashMap<String, String> map);
    }

}
