/*
 * Backs the playback screen. Detail data comes from the Api through the same chain that the other
 * presenters use, from the io thread to the main thread. Favourites, watch records and the play
 * list are read and written synchronously through greenDAO DAOs taken from the app's DaoSession.
 * Favourites and records are looked up by the VodViewBean id, and play-list entries are matched by
 * play URL. Favourite and play-list changes show a short toast.
 */
package com.mivinex.app.qhmott.presenter.VodPlayActivityPresenter;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.MzDetail;
import com.mivinex.app.qhmott.model.db.VodPlayList;
import com.mivinex.app.qhmott.model.greendao.gen.VodFavDao;
import com.mivinex.app.qhmott.model.greendao.gen.VodPlayListDao;
import com.mivinex.app.qhmott.model.greendao.gen.VodRecordDao;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.VodDetailViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.mivinex.app.qhmott.ui.common.ViewBeanConverter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VodPlayActivityPresenter extends VodPlayActivityContract.Presenter {

    /**
     * The DAOs are fetched once, when the presenter is created, so App's DaoSession must already
     * exist at that point.
     */
    private VodRecordDao mRecordDao = App.getDaoSession().getVodRecordDao();
    private VodFavDao mFavDao = App.getDaoSession().getVodFavDao();
    private VodPlayListDao mVodPlayListDao = App.getDaoSession().getVodPlayListDao();

    @Override
    public void doGetDetail(String id) {

        addCall(Api.getInstance()
                .getMzDetail(id)
                .map(new Func1<MzDetail, VodDetailViewBean>() {
                    @Override
                    public VodDetailViewBean call(MzDetail detail) {
                        return ViewBeanConverter.mzDetail2ViewBean(detail);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VodDetailViewBean>() {
                    @Override
                    public void call(VodDetailViewBean vodDetailViewBean) {
                        getView().onShowDetail(vodDetailViewBean);
                    }
                }, new ThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        getView().hideLoading();
                    }
                }));

    }

    @Override
    public boolean isFav(VodViewBean bean) {
        // load looks up the row by primary key and returns null when no row matches, so a non-null
        // result means the item is a favourite.
        return mFavDao.load(bean.getId()) != null;
    }

    @Override
    public void doSetFav(VodViewBean bean, boolean isFav) {
        // The toast is shown before the database write, so it appears even if the write then
        // throws.
        if (isFav) {
            ToastUtils.showShort("已收藏");
            mFavDao.insert(ViewBeanConverter.vodViewBean2Fav(bean));
        } else {
            ToastUtils.showShort("已取消收藏");
            mFavDao.deleteByKey(bean.getId());
        }
    }

    @Override
    public void doRecord(VodViewBean bean) {
        // insertOrReplace keeps one row per key. Playing the same item again overwrites its
        // earlier record instead of adding a second row.
        mRecordDao.insertOrReplace(ViewBeanConverter.vodViewBean2Record(bean));
    }

    @Override
    public void doDownload(VodViewBean bean) {
        // Only shows a toast; no download is started.
        ToastUtils.showShort("暂不支持离线");
    }

    @Override
    public boolean isAddedInList(String playUrl) {
        return getVodPlayListItemByUrl(playUrl) != null;
    }

    private VodPlayList getVodPlayListItemByUrl(String playUrl) {
        // Returns the first matching row, or null when none match. If several rows share a
        // playUrl, only the first row from the query is used.
        List<VodPlayList> result=mVodPlayListDao.queryBuilder().where(VodPlayListDao.Properties.PlayUrl.eq(playUrl)).list();
        return result.size()>0?result.get(0):null;
    }

    @Override
    public void doAddProgramList(VodViewBean vodViewBean, String playUrl, boolean isAdd) {
        if (isAdd){
            // The entry is built from the bean and the playUrl, so a later isAddedInList(playUrl)
            // finds it.
            mVodPlayListDao.insert(ViewBeanConverter.vodViewBean2PlayList(vodViewBean, playUrl));
            ToastUtils.showShort("已添加至播放列表");
        }else{
            // If no row exists for playUrl, nothing is deleted and the toast reports the failure
            // instead.
            VodPlayList toDelete=getVodPlayListItemByUrl(playUrl);
            if (toDelete!=null){
                mVodPlayListDao.delete(getVodPlayListItemByUrl(playUrl));
                ToastUtils.showShort("取消添加至播放列表");
            }else{
                ToastUtils.showShort("播放列表删除异常");
            }

        }

    }

    @Override
    public VodViewBean queryForRecord(String id) {

        VodRecordDao dao = App.getDaoSession().getVodRecordDao();
        // Queries records whose Id equals the id, converts the matches to VodViewBean and returns
        // the first one, or null when there are none.
        List<VodViewBean> queryResult= ViewBeanConverter.vodRecord2ViewBean(dao.queryBuilder().where(VodRecordDao.Properties.Id.eq(id)).list());
        return queryResult.size()>0?queryResult.get(0):null;

    }

}
