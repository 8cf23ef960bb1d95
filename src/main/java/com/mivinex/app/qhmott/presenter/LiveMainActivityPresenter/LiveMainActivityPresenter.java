/*
 * Loads the live columns for the live home screen. It fetches the sub-columns of a fixed parent id
 * off the main thread. Each one is wrapped in a LiveLmViewBean that keeps the original SubLm as
 * its data, which the channel list presenter later checks for. The list goes to the view, and the
 * loading indicator is shown first and then hidden on error or completion.
 */
package com.mivinex.app.qhmott.presenter.LiveMainActivityPresenter;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.common.Const;
import com.mivinex.app.qhmott.model.bean.SubLm;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.LiveLmViewBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveMainActivityPresenter extends LiveMainActivityContract.Presenter {

    private static final String TAG = LiveMainActivityPresenter.class.getSimpleName();

    private Api mApi = Api.getInstance();

    @Override
    public void getLiveLmList() {

        // Hidden again by the error or completion callback, not when the items arrive.
        getView().showLoading();
        // Requests the sub-columns of the fixed live parent id.
        addCall(mApi.getSubLm(Const.LMID_ZHIBO)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SubLm>>() {

                    @Override
                    public void call(List<SubLm> subLms) {
                        // A null or empty response still reaches the view, as an empty list.
                        ArrayList<LiveLmViewBean> list = new ArrayList<>();
                        if (subLms != null && subLms.size() > 0) {
                            for (SubLm sub : subLms) {
                                LiveLmViewBean bean = new LiveLmViewBean(sub.getLmId(), sub.getLmName());
                                // The channel list presenter loads channels only when this data is
                                // a SubLm, so dropping it would leave that screen empty.
                                bean.setData(sub);
                                list.add(bean);
                            }
                        }

                        getView().onGetLiveLmList(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        throwable.printStackTrace();
                        // An error skips completion, so loading is also hidden here before the
                        // fixed error toast.
                        getView().hideLoading();

                        ToastUtils.showShortSafe("数据请求异常");
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                        getView().hideLoading();
                    }
                }));
    }
}
