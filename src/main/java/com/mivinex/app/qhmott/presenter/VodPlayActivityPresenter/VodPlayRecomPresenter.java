/*
 * Fetches items similar to the given id, converts the Vod entries in the response to VodViewBean
 * objects and hands the list to the view on the main thread. Unlike the paged search presenter, it
 * ignores the total counts in the DataItem and passes on only its data list.
 */
package com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter;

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

public class VodPlayRecomPresenter extends VodPlayRecomContract.Presenter {

    @Override
    public void doGetSimilar(String id) {

        addCall(Api.getInstance()
                .getSimilarInfo(id)
                .map(new Func1<DataItem<Vod>, List<VodViewBean>>() {
                    @Override
                    public List<VodViewBean> call(DataItem<Vod> vodDataItem) {
                        // The conversion runs on the io thread, because subscribeOn applies to the
                        // whole chain above it.
                        return ViewBeanConverter.vod2ViewBean(vodDataItem.getData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<VodViewBean>>() {
                    @Override
                    public void call(List<VodViewBean> vods) {
                        getView().onShowSimilar(vods);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // The base handling runs first. Then the loading indicator is hidden,
                        // because onShowSimilar is not called when the request fails.
                        super.call(throwable);
                        getView().hideLoading();
                    }
                }));

    }

}
