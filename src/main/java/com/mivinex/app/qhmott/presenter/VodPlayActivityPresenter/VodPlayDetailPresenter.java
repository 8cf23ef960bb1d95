/*
 * Loads the detail for an id from the Api, converts the MzDetail response to a VodDetailViewBean
 * and passes it to the view. The request and the conversion run on the io scheduler. The callbacks
 * run on the main thread. On error, the base ThrowableAction handling runs, and then the loading
 * indicator is hidden.
 */
package com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.MzDetail;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.VodDetailViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VodPlayDetailPresenter extends VodPlayDetailContract.Presenter {

    @Override
    public void doGetVodDetail(String id) {

        // Makes the same request and conversion as VodPlayActivityPresenter.doGetDetail, but
        // reports through this contract's onShowVodDetail.
        addCall(Api.getInstance()
                .getMzDetail(id)
                .map(new Func1<MzDetail, VodDetailViewBean>() {
                    @Override
                    public VodDetailViewBean call(MzDetail detail) {
                        return ViewBeanConverter.mzDetail2ViewBean(detail);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VodDetailViewBean>() {
                    @Override
                    public void call(VodDetailViewBean vodDetailViewBean) {
                        getView().onShowVodDetail(vodDetailViewBean);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        getView().hideLoading();
                    }
                }));

    }
}
