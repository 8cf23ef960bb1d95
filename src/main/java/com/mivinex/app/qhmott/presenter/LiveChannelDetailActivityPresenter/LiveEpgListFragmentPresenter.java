/*
 * Loads a live channel's program guide for one date and, while the fragment is visible and that
 * date is today by server time, refreshes it on a timer. getLiveChannelEpgList makes a single
 * request through addCall, while setUserVisibleHint starts or stops a separate polling stream kept
 * in mSubscription, which detachView cancels. Both paths parse each entry's back addresses on a
 * background thread, then convert the entries and pass them to the view on the main thread.
 */
package com.mivinex.app.qhmott.presenter.LiveChannelDetailActivityPresenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.model.bean.DataItem;
import com.mivinex.app.qhmott.model.bean.Epg;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveEpgListFragmentPresenter extends LiveEpgListFragmentContract.Presenter {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which the timer converts to 1800 seconds.
     */
    private static final int REFRESH_INTERVAL_MS = 30 * 60 * 1000;
    private WeakReference<Context> mContextRef;
    private Api mApi;
    private SimpleDateFormat mYMDFormat;
    /**
     * Holds only the polling stream; it is not handed to addCall, so unSub is where it gets
     * cancelled.
     */
    private Subscription mSubscription;

    public LiveEpgListFragmentPresenter(Context context) {
        mApi = Api.getInstance();
        mContextRef = new WeakReference<>(context);
        // Must produce the same text as the view's getDate for today's polling to start.
        mYMDFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    }

    @Override
    public void getLiveChannelEpgList() {
        final LiveChannelViewBean channel = getView().getLiveChannelViewBean();
        final String date = getView().getDate();
        // A missing channel or empty date gives a parameter-error toast and no request.
        if (channel != null && !TextUtils.isEmpty(date)) {
            addCall(
                    mApi.getSearchResultEpgs(channel.getChannelId(), date, 500, 1)
                            .map(new Func1<DataItem<Epg>, DataItem<Epg>>() {
                                @Override
                                public DataItem<Epg> call(DataItem<Epg> epgDataItem) {
                                    // A null item or null list passes through unchanged; parsing
                                    // here keeps that work off the main thread.
                                    if (epgDataItem != null && epgDataItem.getData() != null) {
                                        for (Epg epg : epgDataItem.getData()) {
                                            epg.parseBackAddressObj();
                                        }
                                    }
                                    return epgDataItem;
                                }
                            })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<DataItem<Epg>>() {
                                @Override
                                public void call(DataItem<Epg> epgDataItem) {
                                    System.out.println("epgDataItem  --->> " + epgDataItem);
                                    ArrayList<EpgViewBean> list = ViewBeanConverter.epgs2ViewBean(epgDataItem.getData());
                                    getView().onGetLiveChannelEpgList(list);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On failure the view gets no list, the loading indicator is
                                    // hidden and an error toast shows.
                                    throwable.printStackTrace();
                                    getView().hideLoading();
                                    ToastUtils.showShortSafe(R.string.str_request_error);
                                }
                            }, new Action0() {
                                @Override
                                public void call() {
                                    // Loading is hidden only on completion, after onNext has
                                    // delivered the list.
                                    getView().hideLoading();
                                }
                            })
            );
        } else {
            ToastUtils.showShortSafe(R.string.str_params_error);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Always cancels first, so repeated visible calls never leave two timers running.
        unSub();
        if (isVisibleToUser) {
            intervalRefreshData();
        }
    }

    private void intervalRefreshData() {
        final String date = getView().getDate();
        final LiveChannelViewBean channel = getView().getLiveChannelViewBean();
        if (channel != null && !TextUtils.isEmpty(date)) {
            long now = App.getServiceTime();
            Date dateNow = new Date(now);
            String format = mYMDFormat.format(dateNow);
            // Only today's date is polled; other dates keep whatever getLiveChannelEpgList loaded.
            if (date.equals(format)) {
                // REFRESH_INTERVAL_MS is in milliseconds
                mSubscription = Observable.interval(60, TimeUnit.MILLISECONDS.toSeconds(REFRESH_INTERVAL_MS), TimeUnit.SECONDS)
                        .flatMap(new Func1<Long, Observable<DataItem<Epg>>>() {
                            @Override
                            public Observable<DataItem<Epg>> call(Long aLong) {
                                return mApi.getSearchResultEpgs(channel.getChannelId(), date, 500, 1)
                                        .map(new Func1<DataItem<Epg>, DataItem<Epg>>() {
                                            @Override
                                            public DataItem<Epg> call(DataItem<Epg> epgDataItem) {
                                                if (epgDataItem != null && epgDataItem.getData() != null) {
                                                    for (Epg epg : epgDataItem.getData()) {
                                                        epg.parseBackAddressObj();
                                                    }
                                                }
                                                return epgDataItem;
                                            }
                                        });
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<DataItem<Epg>>() {
                            @Override
                            public void call(DataItem<Epg> epgDataItem) {
                                System.out.println("epgDataItem  --->> " + epgDataItem);
                                ArrayList<EpgViewBean> list = ViewBeanConverter.epgs2ViewBean(epgDataItem.getData());
                                getView().onGetLiveChannelEpgList(list);
                            }
                        }, new Action1<Throwable>() {
                            // Errors are only printed, but an error still ends the interval
                            // stream, so polling stays stopped until visibility is set again.
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }, new Action0() {
                            @Override
                            public void call() {

                            }
                        });
            }
        }


    }

    private void unSub() {
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
            // Cleared so a later unSub or setUserVisibleHint starts with no subscription.
            mSubscription = null;
        }
    }

    @Override
    public void detachView() {
        // The polling stream is cancelled here because it was never given to addCall.
        unSub();
        super.detachView();
    }
}
