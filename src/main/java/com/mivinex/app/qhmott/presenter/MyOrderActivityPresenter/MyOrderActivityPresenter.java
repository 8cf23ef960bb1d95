/*
 * Fetches the user's order search result with a stored token and passes it to the view. setToken
 * must run before doGetUserOrderSearch. The request is subscribed on the io scheduler and the
 * result reaches the view on the main thread, while errors go to ThrowableAction.
 */
package com.mivinex.app.qhmott.presenter.MyOrderActivityPresenter;

import android.text.TextUtils;
import android.util.Log;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.UserOrderSearch;
import com.mivinex.app.qhmott.model.http.Api;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyOrderActivityPresenter extends MyOrderActivityContract.Presenter{
    private Api mApi;
    private String mToken;
    private String TAG = "MyOrderActivityPres";

    public MyOrderActivityPresenter(){
        mApi = Api.getInstance();
    }
    @Override
    public void doGetUserOrderSearch() {
        // With a null or empty token no request is made and the view gets no callback.
        if(!TextUtils.isEmpty(mToken)){
            addCall(mApi.getUserOrderSearch(mToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserOrderSearch>() {
                        @Override
                        public void call(UserOrderSearch userOrderSearch) {
                            Log.d(TAG,userOrderSearch.getData().toString());
                            getView().onUserOrderSearch(userOrderSearch);
                        }
                    }, new ThrowableAction()));
        }
    }

    @Override
    public void setToken(String token) {
        this.mToken = token;
    }
}
