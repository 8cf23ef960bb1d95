/*
 * Exposes list loads and batch deletes of favourites, watch records and play-queue entries as
 * RxJava Observables through two shared helpers. Each public method looks up its DAO from App's
 * DaoSession at call time, while the query itself runs once per subscription, so resubscribing
 * reads the table again.
 */
package com.mivinex.app.qhmott.model.db;

import com.mivinex.app.qhmott.app.App;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Local (database) lists as Observables; the work runs when subscribed, on the subscriber's scheduler.
 */
public class Local {
    private static final Local INSTANCE = new Local();

    public static Local getInstance() {
        return INSTANCE;
    }

    public Observable<List<VodFav>> getVodFavList() {
        return loadAll(App.getDaoSession().getVodFavDao());
    }

    public Observable<List<VodRecord>> getVodRecordList() {
        return loadAll(App.getDaoSession().getVodRecordDao());
    }

    public Observable<List<VodPlayList>> getPlayLists() {
        return loadAll(App.getDaoSession().getVodPlayListDao());
    }

    public Observable<Boolean> deleteVodFavs(List<VodFav> list) {
        return delete(App.getDaoSession().getVodFavDao(), list);
    }

    public Observable<Boolean> deleteVodRecords(List<VodRecord> list) {
        return delete(App.getDaoSession().getVodRecordDao(), list);
    }

    public Observable<Boolean> deletePlayLists(List<VodPlayList> list) {
        return delete(App.getDaoSession().getVodPlayListDao(), list);
    }

    /**
     * Emits the whole table as one list, empty when the table has no rows; an exception from the
     * query goes to onError.
     */
    private static <T> Observable<List<T>> loadAll(final AbstractDao<T, ?> dao) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return dao.loadAll();
            }
        });
    }

    /**
     * Deletes the given entities in one transaction, then emits true; a failure arrives as
     * onError, not as false, so the emitted value is never false.
     */
    private static <T> Observable<Boolean> delete(final AbstractDao<T, ?> dao, final List<T> list) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                dao.deleteInTx(list);
                return true;
            }
        });
    }
}
