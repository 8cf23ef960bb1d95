/*
 * Loads the home screen's data off the main thread and pushes it to the view on the main thread.
 * doGetCategory fires two independent requests, one building category rows with their preview
 * items and one building the banner. doGetUserOrderSearch uses the token stored by setToken, so
 * setToken must be called first or that request is skipped. Every stream is handed to addCall, and
 * every failure goes through ThrowableAction.
 */
package com.mivinex.app.qhmott.presenter.HomeFragmentPresenter;

import android.text.TextUtils;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.RecomMz;
import com.mivinex.app.qhmott.model.bean.SubLm;
import com.mivinex.app.qhmott.model.bean.UserOrderSearch;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeFragmentPresenter extends HomeFragmentContract.Presenter {

    private static final String TAG = "HomeFragmentPresenter";
    private Api mApi;
    /**
     * Empty until setToken is called; doGetUserOrderSearch checks it before each request.
     */
    private String mToken;

    public HomeFragmentPresenter() {
        mApi = Api.getInstance();
    }

    @Override
    public void doGetCategory() {
        // Filled one category at a time on the main thread and handed to the view only when the
        // whole stream completes, so the view never sees a partial list; each call makes a new
        // list.
        final List<CategoryViewBean> result = new ArrayList<>();
        getView().showLoading();
        // Fetches categories for "0" and converts them, then fires one getRecomMz request per
        // category by its id and attaches the vertical preview list before emitting it. flatMap
        // merges these inner requests, so categories may arrive in completion order rather than
        // list order, and one failed inner request fails the whole stream.
        addCall(
                mApi.getSubLm("0")
                        .map(new Func1<List<SubLm>, List<CategoryViewBean>>() {
                            @Override
                            public List<CategoryViewBean> call(List<SubLm> subLms) {
                                return ViewBeanConverter.subLm2ViewBean(subLms);
                            }
                        })
                        .flatMap(new Func1<List<CategoryViewBean>, Observable<CategoryViewBean>>() {
                            @Override
                            public Observable<CategoryViewBean> call(List<CategoryViewBean> categoryViewBeen) {
                                return Observable.from(categoryViewBeen)
                                        .flatMap(new Func1<CategoryViewBean, Observable<CategoryViewBean>>() {
                                            @Override
                                            public Observable<CategoryViewBean> call(final CategoryViewBean categoryViewBean) {
                                                return mApi.getRecomMz(categoryViewBean.getLmId())
                                                        .map(new Func1<List<RecomMz>, CategoryViewBean>() {
                                                            @Override
                                                            public CategoryViewBean call(List<RecomMz> recomMzs) {
                                                                categoryViewBean.setPreviewList(ViewBeanConverter.recomMz2ViewBean(recomMzs, Api.SHOW_TYPE_VERTICAL));
                                                                return categoryViewBean;
                                                            }
                                                        });
                                            }
                                        });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<CategoryViewBean>() {
                            @Override
                            public void call(CategoryViewBean categoryViewBean) {
                                result.add(categoryViewBean);
                            }
                        }, new ThrowableAction() {
                            // On any failure the view gets no category list; only the loading
                            // indicator is hidden.
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                                getView().hideLoading();
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                getView().onShowCategory(result);
                                getView().hideLoading();
                            }
                        })
        );


        // The banner request runs in parallel with the category one and does not touch the loading
        // indicator; its list is shown as soon as it arrives, laid out horizontally.
        addCall(
                mApi.getRecomMz("sjy_jctj")
                        .map(new Func1<List<RecomMz>, List<VodViewBean>>() {
                            @Override
                            public List<VodViewBean> call(List<RecomMz> recomMzs) {
                                return ViewBeanConverter.recomMz2ViewBean(recomMzs, Api.SHOW_TYPE_HORIZONTAL);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<VodViewBean>>() {
                            @Override
                            public void call(List<VodViewBean> vodViewBeanList) {
                                // Runs on the main thread because of observeOn above, so the view
                                // can update directly.
                                getView().onShowBanner(vodViewBeanList);
                            }
                        }, new ThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        })
        );


    }

    @Override
    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public void doGetUserOrderSearch() {
        // With no token, nothing is requested and the view gets no callback.
        if (!TextUtils.isEmpty(mToken)) {
            addCall(
                    mApi.getUserOrderSearch(mToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<UserOrderSearch>() {
                                @Override
                                public void call(UserOrderSearch userOrderSearch) {
                                    getView().onUserOrderSearch(userOrderSearch);
                                }
                            }, new ThrowableAction())
            );
        }
    }

}
