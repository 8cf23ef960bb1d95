/*
 * Chooses what the live-channel detail screen plays and tracks which mode it is in. goPlayLive
 * picks a stream source and URL from the view's data and remembers the source code, which playEpg
 * then uses to pick a matching replay address. clickEpg stores the guide list and position that
 * epgPlayComplete advances through. doGetMzDetail needs setParameter first and passes the fetched
 * Zhibo's viewing permission back to the view. isPlayLive is set by goPlayLive and reset by
 * playEpg, though an entry airing now switches back to live.
 */
package com.mivinex.app.qhmott.presenter.LiveChannelDetailActivityPresenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.app.qhmott.common.ThrowableAction;
import com.mivinex.app.qhmott.model.bean.Epg;
import com.mivinex.app.qhmott.model.bean.Zhibo;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveChannelDetailActivityPresenter extends LiveChannelDetailActivityContract.Presenter {
    private static final String TAG = LiveChannelDetailActivityPresenter.class.getSimpleName();
    private WeakReference<Context> mContextRef;
    private Api mApi;
    /**
     * Must match the guide times' format exactly; a mismatch makes playEpg treat the entry as not
     * yet started.
     */
    private SimpleDateFormat myyyyMMddHHmmFormat;
    private String mId;
    private String mToken;
    private List<EpgViewBean> mEpgs;
    /**
     * Index into mEpgs of the entry playing, set by clickEpg and advanced by epgPlayComplete.
     */
    private int mCurrentPosition;
    /**
     * Code of the source last chosen by goPlayLive; while it is empty, replay takes the first
     * address.
     */
    private String mSourceCode;
    private boolean isPlayLive; // 是否播放直播源
    private List<Zhibo.ZhiboSource> sourceList;

    public LiveChannelDetailActivityPresenter(Context context) {
        mApi = Api.getInstance();
        mContextRef = new WeakReference<>(context);
        myyyyMMddHHmmFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
    }

    @Override
    public void goPlayLive() {
        isPlayLive = true;
        LiveChannelViewBean channel = getView().getLiveChannelViewBean();
        if (channel != null) {
            Zhibo mzzhibo = getView().getMzzhibo();
            //首先播放忙中直播源
            if (mzzhibo != null) {
                sourceList = mzzhibo.getZbSourceReal();
                //如果没有忙中直播源则从直播源里取
                if (sourceList.size() == 0) {
                    Zhibo zhibo = channel.getData();
                    sourceList = zhibo.getZbSourceReal();
                }
            } else {
                //从直播源里取
                Zhibo zhibo = channel.getData();
                sourceList = zhibo.getZbSourceReal();
            }
            if (sourceList != null && sourceList.size() != 0) {
                String playUrl = "";
                boolean isMove = false;
                Zhibo.ZhiboSource source = null;
                if (sourceList.size() > 0) {
                    // Each non-null source overwrites the choice and mSourceCode, and the loop
                    // stops at the first of type SD: for types HD, SD, HD it keeps the second, for
                    // HD, HD it keeps the last.
                    for (Zhibo.ZhiboSource s : sourceList) {
                        if (s != null) {
                            source = s;
                            mSourceCode = source.getCode();
                            if ("SD".equals(s.getType())) {
                                break;
                            }
                        }
                    }
                }


                if (source != null) {
                    // A non-empty moveUrl wins over liveUrl and routes to playMove instead of
                    // playLive.
                    if (!TextUtils.isEmpty(source.getMoveUrl())) {
                        isMove = true;
                    } else {
                        isMove = false;
                    }
                    if (isMove) {
                        playUrl = source.getMoveUrl();
                    } else {
                        playUrl = source.getLiveUrl();
                    }

                }

                // Reached when no non-null source exists or the chosen one has no usable URL.
                if (TextUtils.isEmpty(playUrl)) {
                    ToastUtils.showShortSafe("直播数据异常");
                } else {
                    if (isMove) {
                        getView().playMove(playUrl);
                    } else {
                        getView().playLive(playUrl);
                    }

                }
            } else {
                ToastUtils.showShortSafe("直播数据异常");
            }
        }
    }

    @Override
    public boolean isPlayLive() {
        return isPlayLive;
    }

    @Override
    public void epgPlayComplete() {
        // Stops silently at the last entry: with five entries and position 4, 5 > 5 fails and
        // nothing plays.
        if (mEpgs != null && mEpgs.size() > mCurrentPosition + 1) {
            mCurrentPosition++;
            EpgViewBean epgViewBean = mEpgs.get(mCurrentPosition);
            playEpg(epgViewBean, false);
        }
    }

    private void playEpg(EpgViewBean epgViewBean, boolean isSilence) {
        // Cleared first; an entry airing now calls goPlayLive below, which sets it back.
        isPlayLive = false;
        String startTime = epgViewBean.getStartTime();
        String endTime = epgViewBean.getEndTime();
        try {
            long start = myyyyMMddHHmmFormat.parse(startTime).getTime();
            long end = myyyyMMddHHmmFormat.parse(endTime).getTime();
            long now = new Date().getTime();
            // Three cases by time: an entry not started yet gives a toast unless silent, one
            // airing now switches to the live stream, and only a finished entry falls through to
            // replay.
            if (start > now) {
                if (!isSilence) {
                    ToastUtils.showShortSafe("节目尚未播放");
                }
                return;
            } else if (now >= start && now < end) {
                goPlayLive();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            if (!isSilence) {
                ToastUtils.showShortSafe("节目尚未播放");
            }
            return;
        }
        Epg epg = epgViewBean.getData();
        if (epg == null || epg.getBackAddressObjList() == null || epg.getBackAddressObjList().size() == 0) {
            if (!isSilence) {
                ToastUtils.showShortSafe("节目尚未转码完成");
            }
            return;
        }
        List<Epg.BackAddressObj> backAddressObjList = epg.getBackAddressObjList();
        String url = "";
        // Takes the first address whose source code matches mSourceCode, or the first address when
        // no code is known; with no match, the last address's URL is used.
        for (Epg.BackAddressObj backAddressObj : backAddressObjList) {
            url = backAddressObj.getBfUrl();
            if (TextUtils.isEmpty(mSourceCode) || mSourceCode.equals(backAddressObj.getSourceCode())) {
                break;
            }
        }
        // The view learns which entry is current before playback starts.
        getView().epgChange(epgViewBean);
        getView().playEpg(url);
    }

    @Override
    public void clickEpg(List<EpgViewBean> data, int position) {
        // Stored so epgPlayComplete can continue from this entry; position must be a valid index
        // into data.
        mEpgs = data;
        mCurrentPosition = position;
        EpgViewBean epgViewBean = data.get(position);
        playEpg(epgViewBean, false);
    }

    @Override
    public void setParameter(String token, String id) {
        mToken = token;
        mId = id;

    }

    @Override
    public void doGetMzDetail() {
        // Without both values no request is made and the view gets no callback.
        if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mId)) {
            addCall(
                    mApi.getMzDetailZhibo(mToken, mId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Zhibo>() {
                                @Override
                                public void call(Zhibo zhibo) {
                                    //解析直播源
                                    zhibo.parseZhiboSource();
                                    Log.d(TAG, zhibo.getZbSourceReal() + "---------" + zhibo.getViewAuth());

                                    //   是否可以播放
                                    getView().isPlayViewAuth(zhibo.getViewAuth(), zhibo);
                                }
                            }, new ThrowableAction())
            );
        }
    }


}
