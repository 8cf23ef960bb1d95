/*
 * Fetches filter options and filtered video pages from Api and delivers them to the filter view on
 * the main thread. The options request groups flat SysParam rows into a map by parameter code. If
 * that request fails, the view still gets a one-entry fallback map. The result request converts
 * the returned Vod list to view beans and carries it, along with the page numbers, to the view
 * inside an android.os.Message. Both subscriptions are registered with addCall.
 */
package com.mivinex.app.qhmott.presenter.FilterActivityPresenter;

import android.os.Message;

import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.DataItem;
import com.mivinex.app.qhmott.model.bean.SysParam;
import com.mivinex.app.qhmott.model.bean.Vod;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FilterActivityPresenter extends FilterActivityContract.Presenter {

    public FilterActivityPresenter() {
    }

    @Override
    public void doGetFilterParams() {
        Subscription subscription = Api.getInstance().getFilterParams("")
                .map(new Func1<List<SysParam>, Map<String, List<String>>>() {
                    @Override
                    public Map<String, List<String>> call(List<SysParam> sysParams) {
                        // Groups rows by code while keeping input order within each code, e.g.
                        // rows (vodArea, A), (vodArea, B), (vodYear, C) give {vodArea=[A, B],
                        // vodYear=[C]}; the order of the keys follows HashMap and is unspecified.
                        Map<String, List<String>> result = new HashMap<>();
                        for (SysParam sysParam : sysParams) {
                            String type = sysParam.getParamCode();
                            if (result.containsKey(type)) {// 相同类型
                                result.get(type).add(sysParam.getParamValue());
                            } else {// 类型初次添加
                                List<String> list = new ArrayList<>();
                                list.add(sysParam.getParamValue());
                                result.put(type, list);
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, List<String>>>() {
                    @Override
                    public void call(Map<String, List<String>> stringListMap) {
                        getView().onShowFilterParams(stringListMap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any failure of the options request the view still receives a map,
                        // holding only the vodArea code with one value, so the screen always has
                        // something to show.
                        Map<String, List<String>> fallbackParams = new HashMap<String, List<String>>();
                        List<String> list = new ArrayList<>();
                        list.add("内地");
                        fallbackParams.put("vodArea", list);
                        getView().onShowFilterParams(fallbackParams);
                    }
                });
        addCall(subscription);
    }

    @Override
    public void doGetFilterResult(int pageIndex, int pageSize, Map<String, String> params) {
        Subscription subscribe = Api.getInstance().getFilterResult(pageSize, pageIndex, params)
                .map(new Func1<DataItem<Vod>, Message>() {
                    @Override
                    public Message call(DataItem<Vod> vodDataItem) {
                        List<VodViewBean> list = ViewBeanConverter.vod2ViewBean(vodDataItem.getData());

                        // Message serves only as a holder for three values crossing the thread
                        // switch: arg1 is the current page, arg2 the total page count and obj the
                        // converted list, unpacked at the subscriber.
                        Message msg = new Message();
                        msg.arg1 = vodDataItem.getCurrPage();
                        msg.arg2 = vodDataItem.getTotalPage();
                        msg.obj = list;
                        return msg;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message msg) {
                        // The unchecked cast holds because the map step always stores a List of
                        // VodViewBean in obj.
                        getView().onShowFilterResult(msg.arg1, msg.arg2, (List<VodViewBean>) msg.obj);
                    }
                }, new ThrowableAction());
        addCall(subscribe);
    }
}
