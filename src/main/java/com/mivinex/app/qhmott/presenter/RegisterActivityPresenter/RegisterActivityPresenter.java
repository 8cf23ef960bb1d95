package com.mivinex.app.qhmott.presenter.RegisterActivityPresenter;

import android.util.Log;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.IdentifyingCode;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.model.http.Api;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterActivityPresenter extends RegisterActivityContract.Presenter{
    /**
     * These maps build up across calls, because the setters merge with putAll and never clear, so
     * earlier keys stay unless the same key is set again.
     */
    private HashMap<String,String> hashMap = new HashMap<>();
    private HashMap<String,String> vHashMap = new HashMap<>();
    private Api mApi;
    private static final String TAG = "RegisterActivityPresent";
    public RegisterActivityPresenter(){
        mApi = Api.getInstance();
    }


    @Override
    public void doVerifyCode() {
        //验证码
        if(vHashMap.size() > 0){
                addCall(mApi.getVerifyCode(vHashMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Response<IdentifyingCode>>() {
                            @Override
                            public void call(Response<IdentifyingCode> identifyingCodeResponse) {
                                // The response is wrapped in Response so the headers can be read
                                // as well as the body.
                                String s1 = identifyingCodeResponse.headers().toString();
                                identifyingCodeResponse.headers().toString();
                                Log.d(TAG,s1);
                                // body() is null on a non-success HTTP status, which is shown as
                                // an error instead.
                                if (!identifyingCodeResponse.isSuccessful()) {
                                    new ThrowableAction().call(new HttpException(identifyingCodeResponse));
                                    return;
                                }
                                Log.d(TAG,"identifyingCode:"+identifyingCodeResponse.body().getResultCode());
                                getView().onIdentifyingCode(identifyingCodeResponse.body());
                            }
                        }, new ThrowableAction()));

        }
        // This runs whether or not a request was sent, and prints null for any key that is
        // missing.
        Log.d(TAG,vHashMap.get("phoneNO")+"--"+vHashMap.get("timestamp")+"--"+vHashMap.get("signature"));


    }

    @Override
    public void doRegister() {
        //注册
        if (hashMap.size() > 0) {
            Log.d(TAG,hashMap.get("pUserName")+"--"+hashMap.get("verifCode"));
            addCall(mApi.getUserRegister(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Register>() {
                        @Override
                        public void call(Register register) {
                            // Only whether a token is present is logged, not its value.
                            Log.d(TAG,"register:"+(register.getToken() != null ? "token received" : "no token"));
                            getView().onRegister(register);
                        }
                    }, new ThrowableAction()));
        }
    }

    @Override
    public void setRegisterMap(HashMap<String, String> hashMap) {
        // Merges into the existing map instead of replacing it, so a key set by an earlier call
        // survives unless it is overwritten.
        this.hashMap.putAll(hashMap);
    }

    @Override
    public void setVerifyCodeMap(HashMap<String, String> vHashMap) {
        this.vHashMap.putAll(vHashMap);
    }

}
