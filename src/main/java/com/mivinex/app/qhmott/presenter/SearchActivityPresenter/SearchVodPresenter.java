/*
 * Runs a paged Vod keyword search and delivers the converted view beans, the current page and the
 * total count to the view. The response is packed into an android Message inside map, and the
 * request is subscribed on the io scheduler. The subscriber unpacks the Message on the main
 * thread, and errors go to ThrowableAction.
 */
package com.mivinex.app.qhmott.presenter.SearchActivityPresenter;

import android.os.Message;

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

public class SearchVodPresenter extends SearchVodContract.Presenter {

    @Override
    public void doSearchVods(String word, int pageSize, int pageIndex) {

        addCall(Api.getInstance().getSearchResultVodsByKeyword(word, pageSize,
                pageIndex).map(new Func1<DataItem<Vod>, Message>() {
            @Override
            public Message call(DataItem<Vod> vodDataItem) {

                int total = vodDataItem.getTotalCount();
                int pageIndex = vodDataItem.getCurrPage();
                Message message = new Message();
                // The page reported back is the response's current page, which shadows the
                // pageIndex argument. For example, a response with current page 3 and total 40
                // yields arg1 3 and arg2 40.
                message.arg1 = pageIndex;
                message.arg2 = total;
                message.obj = ViewBeanConverter.vod2ViewBean(vodDataItem.getData());
                return message;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                int pageIndex = message.arg1;
                int total = message.arg2;
                List<VodViewBean> vodViewBeanList = (List<VodViewBean>) message.obj;
                getView().onShowVodsResult(vodViewBeanList, pageIndex, total);
            }
        }, new ThrowableAction()));
    }
}
