/*
 * Sends the forgot-password requests through Api, each built from a parameter map that the screen
 * fills beforehand through the setters. The setters merge into maps created in the constructor,
 * and each request is skipped while its map is empty. Results are delivered to the view on the
 * main thread. Request errors and non-success HTTP responses both go to ThrowableAction, and each
 * subscription is registered with addCall.
 */
package com.mivinex.app.qhmott.presenter.ForgetPasswordActivityPresenter;

import android.util.Log;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.IdentifyingCode;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.model.http.Api;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForgetPasswordActivityPresenter extends ForgetPasswordActivityContract.Presenter {


    private static final String TAG = "ForgetActivityPresenter";
    /**
     * Accumulates request parameters across setter calls; nothing in this class ever removes
     * entries.
     */
    private HashMap<String,String> verifyCodeMap;
    private Api mApi;
    private HashMap<String,String> forgetPasswordMap;

    public ForgetPasswordActivityPresenter(){
        verifyCodeMap = new HashMap<>();
        forgetPasswordMap = new HashMap<>();
        mApi = Api.getInstance();
    }
    @Override
    public void doGetVerifyCode() {
        // An empty map means the screen has not provided parameters yet, so no request is made and
        // the view gets no callback.
        if (verifyCodeMap.size()>0) {
            Subscription subscription = mApi.getVerifyCode(verifyCodeMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Response<IdentifyingCode>>() {
                        @Override
                        public void call(Response<IdentifyingCode> identifyingCodeResponse) {
                            identifyingCodeResponse.headers().toString();
                            // body() is null for a non-success HTTP response, which is shown as an
                            // error instead.
                            if (!identifyingCodeResponse.isSuccessful()) {
                                // A non-success response is wrapped in an HttpException and passed
                                // to the same handler used for stream errors, and the early return
                                // keeps the view from receiving a null body.
                                new ThrowableAction().call(new HttpException(identifyingCodeResponse));
                                return;
                            }
                            Log.d(TAG, "identifyingCode:" + identifyingCodeResponse.body().getResultCode());

                            getView().onIdentifyingCode(identifyingCodeResponse.body());
                        }
                    }, new ThrowableAction());
            addCall(subscription);
        }
    }

    @Override
    public void doGetForgetPassword() {
        if (forgetPasswordMap.size()>0){
            // Failures of either request are shown as a toast by ThrowableAction.
            Subscription subscription = mApi.getChangePwd(forgetPasswordMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.
                    mainThread()).subscribe(new Action1<Register>() {
                @Override
                public void call(Register register) {

                    // Logs the token of the returned Register before passing the whole object to
                    // the view.
                    Log.d(TAG, "register:" + register.getToken());
                    getView().onForgetPassword(register);
                }
            }, new ThrowableAction());
            addCall(subscription);
        }
    }

    @Override
    public void setForgetPasswordMap(HashMap<String, String> map) {
        // putAll merges rather than replaces, e.g. {phone=x} followed by {code=y} leaves both
        // keys, and a repeated key takes the later value; a null argument throws
        // NullPointerException.
        forgetPasswordMap.putAll(map);
    }

    @Override
    public void setVerifyCodeMap(HashMap<String, String> map) {
        // Merges in the same way as the password map, so the values from earlier calls stay in
        // place for the next verification code request.
        verifyCodeMap.putAll(map);
    }
}
