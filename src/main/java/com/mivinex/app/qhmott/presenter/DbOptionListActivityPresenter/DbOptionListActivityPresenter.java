/*
 * Loads, opens and deletes the locally stored video entries behind one list screen, with the
 * view's page type string choosing among three Local stores: favorites (VodFav), watch records
 * (VodRecord) and the play queue (VodPlayList). Each private getter maps one store's entity list
 * to VodViewBean through ViewBeanConverter. getDbOptionList reads the chosen store on an io thread
 * and hands the result to the view on the main thread. deleteSelectedData runs the reverse
 * conversion on the view's selection and reports back through toasts and onDeleteSuccess, while
 * onVodClick navigates through Router using the Activity held in a weak reference.
 */
package com.mivinex.app.qhmott.presenter.DbOptionListActivityPresenter;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.model.db.Local;
import com.mivinex.app.qhmott.model.db.VodFav;
import com.mivinex.app.qhmott.model.db.VodPlayList;
import com.mivinex.app.qhmott.model.db.VodRecord;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DbOptionListActivityPresenter extends DbOptionListActivityContract.Presenter {

    /**
     * Held weakly so the presenter does not keep a finished Activity in memory; once it is
     * collected, get() returns null and clicks no longer navigate.
     */
    private WeakReference<Activity> mActivityRef;

    public DbOptionListActivityPresenter(Activity activity) {
        mActivityRef = new WeakReference<Activity>(activity);
    }

    /**
     * 获取我的收藏列表
     */
    private Observable<List<VodViewBean>> getCollectListObservable() {
        // Wraps the favorites query so that subscribers receive view beans rather than VodFav
        // rows; the conversion runs on whatever thread emits the query result.
        return Local.getInstance()
                .getVodFavList()
                .map(new Func1<List<VodFav>, List<VodViewBean>>() {
                    @Override
                    public List<VodViewBean> call(List<VodFav> vodFavs) {
                        return ViewBeanConverter.vodFav2ViewBean(vodFavs);
                    }
                });
    }

    /**
     * 获取播放队列
     */
    private Observable<List<VodViewBean>> getPlayListsObservable() {
        // Same shape as the favorites getter, but it converts VodPlayList rows so the queue can
        // share the list screen's bean type.
        return Local.getInstance()
                .getPlayLists()
                .map(new Func1<List<VodPlayList>, List<VodViewBean>>() {
                    @Override
                    public List<VodViewBean> call(List<VodPlayList> data) {
                        return ViewBeanConverter.vodPlayList2ViewBean(data);
                    }
                });
    }

    /**
     * 获取观看记录
     */
    private Observable<List<VodViewBean>> getPlayRecordListObservable() {
        // Converts VodRecord rows to view beans for the watch record page.
        return Local.getInstance()
                .getVodRecordList()
                .map(new Func1<List<VodRecord>, List<VodViewBean>>() {
                    @Override
                    public List<VodViewBean> call(List<VodRecord> vodRecords) {
                        return ViewBeanConverter.vodRecord2ViewBean(vodRecords);
                    }
                });
    }

    @Override
    public void getDbOptionList() {
        final String pageType = getView().getPageType();
        Observable<List<VodViewBean>> listObservable = null;

        // A switch on a String throws NullPointerException when the value is null, so getPageType
        // must not return null; an unmatched string leaves listObservable null.
        switch (pageType) {
            case "PAGE_TYPE_COLLECT":
                // 从数据库获取我的收藏列表
                listObservable = getCollectListObservable();
                break;
            case "PAGE_TYPE_RECORD":
                // 从数据库获取观看记录列表
                listObservable = getPlayRecordListObservable();
                break;
            case "PAGE_TYPE_QUEUE":
                // 从数据库获取播放队列列表
                listObservable = getPlayListsObservable();
                break;
        }

        // With no matching page type nothing is subscribed and the view is never called back.
        if (listObservable != null) {
            // The database read runs on the io scheduler, and observeOn moves delivery to the main
            // thread so the view can update its widgets directly.
            Subscription subscription = listObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<VodViewBean>>() {
                        @Override
                        public void call(List<VodViewBean> data) {
                            getView().onGetDbOptionList(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {// 异常
                            // A load error is only printed; the view gets no callback, so it keeps
                            // whatever list it already shows.
                            throwable.printStackTrace();
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                        }
                    });
            // Registered with addCall from BasePresenter along with the other subscriptions this
            // presenter starts.
            addCall(subscription);
        }
    }

    @Override
    public void onVodClick(VodViewBean vodViewBean, int position) {
        // Both the reference and its referent are checked, because the Activity may already be
        // collected even when the field is set.
        if (mActivityRef != null && mActivityRef.get() != null) {
            final String pageType = getView().getPageType();
            switch (pageType) {
                case "PAGE_TYPE_COLLECT":
                // Favorites and watch records fall through to the same branch, opening the player
                // for the clicked bean itself.
                case "PAGE_TYPE_RECORD":
                    Router.navigateToVodPlayActivity(mActivityRef.get(), vodViewBean);
                    break;
                case "PAGE_TYPE_QUEUE":
                    // The queue page passes only the clicked position, so the play screen works
                    // from the stored queue order rather than from the bean.
                    Router.navigateToQueuePlayActivity(mActivityRef.get(), position);
                    break;
            }
        }
    }


    @Override
    public void deleteSelectedData() {
        final List<VodViewBean> data = getView().getSelectedData();
        // A null or empty selection returns before any conversion or database work, and no toast
        // is shown.
        if (data == null || data.size() == 0) {
            return;
        }

        final String pageType = getView().getPageType();
        Observable<Boolean> observable = null;
        if ("PAGE_TYPE_COLLECT".equals(pageType)) {
        } else if ("PAGE_TYPE_RECORD".equals(pageType)) {
        }
        // Each case turns the selected view beans back into the entity type of the current page's
        // store, e.g. two selected favorites become a two-element VodFav list passed to
        // deleteVodFavs.
        switch (pageType) {
            case "PAGE_TYPE_COLLECT"://收藏列表
                List<VodFav> vodFavs = ViewBeanConverter.vodViewBean2FavList(data);
                observable = Local.getInstance().deleteVodFavs(vodFavs);
                break;
            case "PAGE_TYPE_RECORD"://播放记录
                List<VodRecord> vodRecords = ViewBeanConverter.vodViewBean2RecordList(data);
                observable = Local.getInstance().deleteVodRecords(vodRecords);
                break;
            case "PAGE_TYPE_QUEUE"://播放队列
                List<VodPlayList> playLists = ViewBeanConverter.vodViewBean2PlayLists(data);
                observable = Local.getInstance().deletePlayLists(playLists);
                break;
        }
        // 删除
        if (observable != null)
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            // A false result means the store reported no deletion, so the view is
                            // not told to refresh.
                            if (result) {
                                ToastUtils.showShortSafe("删除成功");
                                getView().onDeleteSuccess();
                            } else {
                                ToastUtils.showShortSafe("删除失败");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // An error from the delete stream shows the same failure toast as a
                            // false result.
                            ToastUtils.showShortSafe("删除失败");
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                        }
                    });
    }
}
