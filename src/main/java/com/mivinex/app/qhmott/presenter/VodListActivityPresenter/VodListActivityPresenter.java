/*
 * Loads the sub-categories for an id from the Api, converts the SubLm list to CategoryViewBean
 * objects and passes them to the view. The network call and the conversion run on the io
 * scheduler. The success and error callbacks run on the main thread.
 */
package com.mivinex.app.qhmott.presenter.VodListActivityPresenter;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.SubLm;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VodListActivityPresenter extends VodListActivityContract.Presenter {

    private static final String TAG = "VodListActivityPresenter";

    @Override
    public void doGetCategory(String id) {

        addCall( Api.getInstance()
                .getSubLm(id)
                .map(new Func1<List<SubLm>, List<CategoryViewBean>>() {
                    @Override
                    public List<CategoryViewBean> call(List<SubLm> subLms) {
                        return ViewBeanConverter.subLm2ViewBean(subLms);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CategoryViewBean>>() {
                    @Override
                    public void call(List<CategoryViewBean> categoryViewBeen) {
                        getView().onShowCategory(categoryViewBeen);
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
