/*
 * Sends the verification code and registration requests built from parameter maps that the view
 * supplies, and reports each response to the view. The setters merge into two long-lived maps, so
 * they must be called before the matching do method, and keys from earlier calls stay unless
 * overwritten. Requests are subscribed on the io scheduler, results arrive on the main thread, and
 * failures go to ThrowableAction.
 */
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
     * Grows through setRegisterMap and is not cleared in this class, so a later map with the same
     * key replaces only that value.
     */
    private HashMap<String,String> registerMap = new HashMap<>();
    private HashMap<String,String> verifyCodeMap = new HashMap<>();
    private Api mApi;
    private static final String TAG = "RegisterActivityPresent";
    public RegisterActivityPresenter(){
        mApi = Api.getInstance();
    }


    @Override
    public void doVerifyCode() {
        //验证码
        if(verifyCodeMap.size() > 0){
                addCall(mApi.getVerifyCode(verifyCodeMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Response<IdentifyingCode>>() {
                            @Override
                            public void call(Response<IdentifyingCode> identifyingCodeResponse) {
                                String headers = identifyingCodeResponse.headers().toString();
                                identifyingCodeResponse.headers().toString();
                                Log.d(TAG,headers);
                                // body() is null on a non-success HTTP status, which is shown as
                                // an error instead.
                                if (!identifyingCodeResponse.isSuccessful()) {
                                    // Wrapping the response in HttpException lets the same error
                                    // handler report a bad status the way it reports a stream
                                    // failure.
                                    new ThrowableAction().call(new HttpException(identifyingCodeResponse));
                                    return;
                                }
                                Log.d(TAG,"identifyingCode:"+identifyingCodeResponse.body().getResultCode());
                                getView().onIdentifyingCode(identifyingCodeResponse.body());
                            }
                        }, new ThrowableAction()));

        }
        Log.d(TAG,verifyCodeMap.get("phoneNO")+"--"+verifyCodeMap.get("timestamp")+"--"+verifyCodeMap.get("signature"));


    }

    @Override
    public void doRegister() {
        //注册
        if (registerMap.size() > 0) {
            Log.d(TAG,registerMap.get("pUserName")+"--"+registerMap.get("verifCode"));
            addCall(mApi.getUserRegister(registerMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Register>() {
                        @Override
                        public void call(Register register) {
                            // Logs only whether a token came back, not its value.
                            Log.d(TAG,"register:"+(register.getToken() != null ? "token received" : "no token"));
                            getView().onRegister(register);
                        }
                    }, new ThrowableAction()));
        }
    }

    @Override
    public void setRegisterMap(HashMap<String, String> map) {
        // putAll adds to what earlier calls stored, e.g. setting {pUserName} and then {verifCode}
        // leaves both keys for doRegister.
        this.registerMap.putAll(map);
    }

    @Override
    public void setVerifyCodeMap(HashMap<String, String> map) {
        this.verifyCodeMap.putAll(map);
    }

}
