/*
 * Loads categories for the category screen and saves a chosen ordering. doGetCategory fetches the
 * sub-columns of parent id "0", converts them to view beans and puts a fixed live entry first
 * before handing them to the view. doSaveCategory replaces every stored Category row with the
 * given list, recording each entry's position as its order. Both calls are registered with
 * addCall.
 */
package com.mivinex.app.qhmott.presenter.MoreActivityPresenter;

import android.content.Context;

import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.SubLm;
import com.mivinex.app.qhmott.model.db.Category;
import com.mivinex.app.qhmott.model.greendao.gen.CategoryDao;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MoreActivityPresenter extends MoreActivityContract.Presenter {

    private Context context;

    private final CategoryDao categoryDao;

    private Api mApi;

    public MoreActivityPresenter(Context context) {
        this.context = context;

        this.categoryDao =  App.getDaoSession().getCategoryDao();
        this.mApi = Api.getInstance();
    }
    @Override
    public void doGetCategory() {

        getView().showLoading();
        // Loading is hidden in both the item and error callbacks, so it clears whether the request
        // succeeds or fails.
        addCall(mApi.getSubLm("0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<SubLm>>() {
            @Override
            public void call(List<SubLm> subLms) {
                getView().hideLoading();
                List<CategoryViewBean> viewBeen = ViewBeanConverter.subLm2ViewBean(subLms);
                // Puts a fixed entry with empty ids at index 0, ahead of the fetched items. This
                // needs a mutable list from the converter.
                viewBeen.add(0, new CategoryViewBean("", "直播", ""));
                getView().onShowCategory(viewBeen);
            }
        }, new ThrowableAction() {
            @Override
            public void call(Throwable throwable) {
                getView().hideLoading();
                // Hides loading first, then falls through to the shared error handling.
                super.call(throwable);
            }
        }));
    }

    @Override
    public void doSaveCategory(final List<CategoryViewBean> categoryViewBeen) {

        // A single placeholder emission schedules the save. Because of observeOn, the callback
        // runs on the main thread.
        addCall(Observable.just("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                // Clears the table first so the stored rows match exactly the given list and its
                // order.
                categoryDao.deleteAll();

                int i = 0;
                for (CategoryViewBean viewBean : categoryViewBeen) {
                    Category category = new Category();
                    category.setLmId(viewBean.getLmId());
                    // Order is the list index. For example, three beans are stored with orders 0,
                    // 1 and 2, in the order they were passed.
                    category.setOrder(i);

                    categoryDao.insertOrReplace(category);
                    i++;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
    }
}
