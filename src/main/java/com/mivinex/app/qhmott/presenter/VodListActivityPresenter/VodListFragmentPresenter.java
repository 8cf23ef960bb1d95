/*
 * Fetches one page of search results for an id, converts the Vod entries to VodViewBean objects
 * and reports them to the view with the total item and page counts. The counts are written to
 * fields during the mapping step on the io thread. They are read later in the main-thread
 * callback, so the view receives the values from the most recent response that was mapped.
 */
package com.mivinex.app.qhmott.presenter.VodListActivityPresenter;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.DataItem;
import com.mivinex.app.qhmott.model.bean.Vod;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VodListFragmentPresenter extends VodListFragmentContract.Presenter {

    private static final String TAG = "VodListFragmentPresenter";

    /**
     * Filled from the latest mapped response. Both are 0 until the first response arrives.
     */
    private int totalPage;
    private int totalCount;

    @Override
    public void doGetVods(String id, int pageSize, int pageIndex) {

        addCall(Api.getInstance()
                .getSearchResultVods(id, pageSize, pageIndex)
                .map(new Func1<DataItem<Vod>, List<VodViewBean>>() {
                    @Override
                    public List<VodViewBean> call(DataItem<Vod> vodDataItem) {

                        // map can pass only the converted list downstream, so the counts go
                        // through these fields to reach the subscriber.
                        totalPage = vodDataItem.getTotalPage();
                        totalCount= vodDataItem.getTotalCount();
                        return ViewBeanConverter.vod2ViewBean(vodDataItem.getData());

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<VodViewBean>>() {
                    @Override
                    public void call(List<VodViewBean> vodViewBeen) {
                        getView().onUpdateVods(vodViewBeen,totalCount,totalPage);
                    }
                }, new ThrowableAction() {
                    // On error, onUpdateVods is not called, and after the base handling the
                    // loading indicator is hidden.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        getView().hideLoading();
                    }
                }));

    }

}
