package com.mivinex.app.qhmott.model.db;

import com.mivinex.app.qhmott.app.App;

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
        return Observable.fromCallable(new Callable<List<VodFav>>() {
            @Override
            public List<VodFav> call() {
                return App.getDaoSession().getVodFavDao().loadAll();
            }
        });
    }

    public Observable<List<VodRecord>> getVodRecordList() {
        return Observable.fromCallable(new Callable<List<VodRecord>>() {
            @Override
            public List<VodRecord> call() {
                return App.getDaoSession().getVodRecordDao().loadAll();
            }
        });
    }

    public Observable<List<VodPlayList>> getPlayLists() {
        return Observable.fromCallable(new Callable<List<VodPlayList>>() {
            @Override
            public List<VodPlayList> call() {
                return App.getDaoSession().getVodPlayListDao().loadAll();
            }
        });
    }

    public Observable<Boolean> deleteVodFavs(final List<VodFav> list) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                App.getDaoSession().getVodFavDao().deleteInTx(list);
                return true;
            }
        });
    }

    public Observable<Boolean> deleteVodRecords(final List<VodRecord> list) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                App.getDaoSession().getVodRecordDao().deleteInTx(list);
                return true;
            }
        });
    }

    public Observable<Boolean> deletePlayLists(final List<VodPlayList> list) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                App.getDaoSession().getVodPlayListDao().deleteInTx(list);
                return true;
            }
        });
    }
}
