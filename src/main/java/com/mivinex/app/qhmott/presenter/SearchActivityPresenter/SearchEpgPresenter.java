/*
 * Runs a paged Epg keyword search, converts the returned items into view beans and gives them to
 * the view with the page number and total count. The map step packs these three values into an
 * android Message so that a single object travels down the stream. The subscriber unpacks it on
 * the main thread, and errors go to ThrowableAction.
 */
package com.mivinex.app.qhmott.presenter.SearchActivityPresenter;

import android.os.Message;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.DataItem;
import com.mivinex.app.qhmott.model.bean.Epg;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchEpgPresenter extends SearchEpgContract.Presenter {
    @Override
    public void doSearchEpgs(String keyword, int pageSize, int pageNum) {
        addCall(Api.getInstance().getSearchResultEpgsByKeyword(keyword,pageSize,pageNum).map(new Func1<DataItem<Epg>, Message>() {
            @Override
            public Message call(DataItem<Epg> epgDataItem) {
                int total = epgDataItem.getTotalCount();
                int page = epgDataItem.getCurrPage();
                Message message = new Message();
                // arg1 and arg2 carry the response's current page and total. For example, page 2
                // of 57 results gives arg1 2 and arg2 57. The page comes from the server, not from
                // the pageNum argument.
                message.arg1 = page;
                message.arg2 = total;
                message.obj = ViewBeanConverter.epgs2ViewBean(epgDataItem.getData());
                return message;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        int pageNum = message.arg1;
                        int total = message.arg2;
                        List<EpgViewBean> epgs = (List<EpgViewBean>) message.obj;
                        getView().onShowEpgResult(epgs,pageNum,total);
                    }
                },new ThrowableAction()));
    }
}
