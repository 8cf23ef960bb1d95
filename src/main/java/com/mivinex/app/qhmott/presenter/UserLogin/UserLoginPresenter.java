/*
 * Sends a login request built from parameters stored earlier and hands the parsed Register to the
 * view. setUserLogin must be called before doGetUserLogin, because with no stored parameters no
 * request is sent.
 */
package com.mivinex.app.qhmott.presenter.UserLogin;

import android.util.Log;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.model.http.Api;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserLoginPresenter extends UserLoginContract.Presenter {

     private static final String TAG = "UserLoginPresenter";
    /**
     * Parameters build up across setUserLogin calls. putAll overwrites the value of any key
     * already present, and nothing in this class removes entries, so keys from earlier calls are
     * also sent in later requests.
     */
    private HashMap<String,String> loginMap = new HashMap<>();
    private Api mApi =Api.getInstance();
    @Override
    public void doGetUserLogin() {

        // An empty map means no parameters were set, so no request is made and the view gets no
        // callback.
        if (loginMap.size() > 0) {
            // The request runs on the io scheduler, and the result comes back on the Android main
            // thread, where the view can be updated.
            addCall(mApi.getLogin(loginMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Register>() {
                        @Override
                        public void call(Register register) {
                            Log.d(TAG, register.getResultCode());
                            getView().onLogin(register);
                        }
                    }, new ThrowableAction()));
        }
    }
    @Override
    public void setUserLogin(HashMap<String, String> map) {
        loginMap.putAll(map);
    }
}
