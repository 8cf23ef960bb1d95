/*
 * Loads every stored play queue row synchronously on the calling thread and hands the list
 * straight to the view.
 */
package com.mivinex.app.qhmott.presenter.QueueActivityPresenter;

import com.mivinex.app.qhmott.app.App;

public class QueuePlayActivityPresenter extends QueuePlayActivityContract.Presenter {
    @Override
    public void doGetQueue() {
        //查询播放队列
        getView().onPlayQueue(App.getDaoSession().getVodPlayListDao().loadAll());
    }
}
