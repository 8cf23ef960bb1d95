/*
 * Declares the play queue screen contract: the presenter loads the stored play queue entries and
 * passes the whole list to the view's onPlayQueue.
 */
package com.mivinex.app.qhmott.presenter.QueueActivityPresenter;

import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;
import com.mivinex.app.qhmott.model.db.VodPlayList;

import java.util.List;

public class QueuePlayActivityContract {
    public interface View extends BaseView{
        void onPlayQueue(List<VodPlayList> vodPlayList);
    }

    public abstract static class Presenter extends BasePresenter<View>{
        public abstract void doGetQueue();
    }
}
