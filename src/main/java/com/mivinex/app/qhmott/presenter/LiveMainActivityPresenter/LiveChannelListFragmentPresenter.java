/*
 * Loads the live channels of one column, opens a tapped channel, and logs in with collected
 * parameters. getLiveChannelList reads the column bean from the view, fetches its items off the
 * main thread, parses each item's source, converts the items to view beans and hands them back to
 * the view. Clicks resolve a position against the view's current list and route through a weakly
 * held context. Login is two-step: setUserLogin accumulates parameters, then doGetUserLogin sends
 * them if any exist. Every request is registered with addCall.
 */
package com.mivinex.app.qhmott.presenter.LiveMainActivityPresenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.DataItem;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.model.bean.SubLm;
import com.mivinex.app.qhmott.model.bean.Zhibo;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveLmViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveChannelListFragmentPresenter extends LiveChannelListFragmentContract.Presenter {

    private static final String TAG = LiveChannelListFragmentPresenter.class.getSimpleName();

    /**
     * Held weakly so the presenter does not keep a finished screen's context alive; clicks are
     * ignored once it has been collected.
     */
    private WeakReference<Context>  mContextRef;

    /**
     * Accumulates login parameters across setUserLogin calls and is never cleared, so later calls
     * overwrite matching keys and keep the others.
     */
    private HashMap<String, String> mLoginMap;

    private Api mApi;

    public LiveChannelListFragmentPresenter(Context context) {

        this.mLoginMap = new HashMap<>();
        this.mApi = Api.getInstance();
        this.mContextRef = new WeakReference<Context>(context);
    }

    @Override
    public void getLiveChannelList() {

        // Only a column whose data is a SubLm starts a request. Any other data, or null, returns
        // without showing loading or notifying the view.
        LiveLmViewBean lmViewBean = getView().getLiveLmViewBean();
        Object data = lmViewBean.getData();
        if (data != null && data instanceof SubLm) {
            SubLm subLm = (SubLm) data;
            getView().showLoading();
            // Passes the column id with fixed paging arguments. Loading is shown just before, and
            // hidden only by the error or completion callback, not by the item callback.
            addCall(mApi.getSearchResultZhibo(subLm.getLmId(), 2000, 1)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<DataItem<Zhibo>, DataItem<Zhibo>>() {
                        @Override
                        public DataItem<Zhibo> call(DataItem<Zhibo> zhiboDataItem) {

                            if (zhiboDataItem != null) {
                                ArrayList<Zhibo> zhiboList = zhiboDataItem.getData();
                                if (zhiboList != null) {
                                    for (Zhibo zhibo : zhiboList) {
                                        zhibo.parseZhiboSource();
                                    }
                                }
                            }
                            return zhiboDataItem;
                        }
                    })
                    .subscribe(new Action1<DataItem<Zhibo>>() {
                        @Override
                        public void call(DataItem<Zhibo> response) {

                            System.out.println("vodDataItem --->> " + response);

                            ArrayList<LiveChannelViewBean> list = ViewBeanConverter.zhibo2ViewBean(response);
                            getView().onGetLiveChannelList(list);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                            throwable.printStackTrace();
                            getView().hideLoading();

                            ToastUtils.showShortSafe(R.string.str_request_error);
                        }
                    }, new Action0() {
                        @Override
                        public void call() {

                            getView().hideLoading();
                        }
                    }));
        }
    }

    @Override
    public void onLiveChannelClick(int position) {

        // Precondition: position must lie within the view's current list, or list.get throws.
        if (mContextRef != null && mContextRef.get() != null) {
            ArrayList<LiveChannelViewBean> list = getView().getLiveChannelViewBeanList();
            LiveChannelViewBean bean = list.get(position);
            Router.navigateToLiveChannelDetailActivity(mContextRef.get(), bean);
        }
    }

    @Override
    public void setUserLogin(HashMap map) {
        // Merges into the stored map rather than replacing it. Existing entries stay until
        // overwritten.
        this.mLoginMap.putAll(map);
    }

    @Override
    public void doGetUserLogin() {
        // With no parameters collected, no request is made and onLogin is never called.
        if (mLoginMap.size() > 0) {
            // onLogin is called on the main thread; errors are shown as a toast.
            addCall(mApi.getLogin(mLoginMap)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Register>() {
                                @Override
                                public void call(Register register) {
                                    Log.d(TAG, "login response received");
                                    getView().onLogin(register);
                                }
                            }, new ThrowableAction())
            );
        }
    }
}
