/*
 * Exposes the backend's HTTP endpoints to the app through one shared instance. The instance builds
 * a Retrofit proxy of ApiService from BaseApi's newRetrofit() and forwards each call to it. Paging
 * ints become query strings, and some calls add a fixed image showType the caller never passes.
 * Every method returns an rx Observable, so no request starts until a caller subscribes.
 */
package com.mivinex.app.qhmott.model.http;

import com.mivinex.app.mylibrary.model.http.BaseApi;
import com.mivinex.app.qhmott.model.bean.DataItem;
import com.mivinex.app.qhmott.model.bean.Epg;
import com.mivinex.app.qhmott.model.bean.IdentifyingCode;
import com.mivinex.app.qhmott.model.bean.MzDetail;
import com.mivinex.app.qhmott.model.bean.RecomMz;
import com.mivinex.app.qhmott.model.bean.Register;
import com.mivinex.app.qhmott.model.bean.SubLm;
import com.mivinex.app.qhmott.model.bean.SysParam;
import com.mivinex.app.qhmott.model.bean.User;
import com.mivinex.app.qhmott.model.bean.UserOrderSearch;
import com.mivinex.app.qhmott.model.bean.Vod;
import com.mivinex.app.qhmott.model.bean.Zhibo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import rx.Observable;

/**
 * Singleton facade: get it through getInstance(), since the constructor is private.
 */
public class Api extends BaseApi {

    /**
     * Created lazily by the first getInstance() call and kept for the life of the process.
     */
    private static Api mInstance;

    private String token = "";

    /**
     * Retrofit proxy built once in the constructor; every public method goes through it.
     */
    private ApiService mService;

    /**
     * 横版图片
     */
    public static final String SHOW_TYPE_HORIZONTAL = "0";
    /**
     * 竖版图片
     */
    public static final String SHOW_TYPE_VERTICAL = "1";
    /**
     * 电视圈图标
     */
    public static final String SHOW_TYPE_ICON = "icon";
    /**
     * 切换背景电
     */
    public static final String SHOW_TYPE_BACKGROUND = "background";
    /**
     * 全部图片
     */
    public static final String SHOW_TYPE_ALL = "all";
    /***
     * 普通
     */
    public static final String SHOW_TYPE_COMMON = "common";

    /**
     * The null check is repeated inside the lock so two threads that both see null still create
     * only one Api.
     */
    public static Api getInstance() {

        if (mInstance == null) {
            synchronized (Api.class) {
                if (mInstance == null) {
                    mInstance = new Api();
                }
            }
        }
        return mInstance;

    }

    /**
     * newRetrofit() is inherited and is expected to use getBaseUrl(), so that override must return
     * a valid URL before this runs.
     */
    private Api() {
        mService = newRetrofit().create(ApiService.class);
    }

    /**
     * Relative paths in ApiService are resolved against this URL, so it must keep its trailing
     * slash.
     */
    @Override
    protected String getBaseUrl() {
        // 需要ip和端口
        return "http://api.example:15414/mmserver/";
    }

    /**
     * 手机端获取用户信息接口
     *
     * @param sId
     * @return
     */
    public Observable<User> getUser(String sId) {
        return mService.getUser(sId);
    }

    /***
     * 搜索结果点播电视剧
     *
     * @param lmId     点播栏目id
     * @param pageSize 每页个数
     * @param pageYema 页码
     * @return
     */
    public Observable<DataItem<Vod>> getSearchResultVods(String lmId, int pageSize, int pageYema) {
        // The showType is fixed to SHOW_TYPE_ALL here, and the ints are sent as decimal text, e.g.
        // pageSize 20 and page 3 become "20" and "3".
        return mService.getSearchResultVods(SHOW_TYPE_ALL, lmId, String.valueOf(pageSize),
                String.valueOf(pageYema));
    }

    /***
     * 搜索结果直播电视频道
     *
     * @param lmId
     * @param pageSize
     * @param pageYema
     * @return
     */
    public Observable<DataItem<Zhibo>> getSearchResultZhibo(String lmId, int pageSize, int pageYema) {
        return mService.getSearchResultZhibo(lmId, String.valueOf(pageSize),
                String.valueOf(pageYema));
    }

    /***
     * 搜索结果直播电视频道映射播放
     *
     * @param zbMzId
     * @param date
     * @param pageSize
     * @param pageYema
     * @return
     */
    public Observable<DataItem<Epg>> getSearchResultEpgs(String zbMzId, String date, int pageSize,
                                                         int pageYema) {
        return mService.getSearchResultEpgs(zbMzId, date, String.valueOf(pageSize),
                String.valueOf(pageYema));
    }

    /***
     * 获取媒资详情
     *
     * @param id 媒资id
     * @return
     */
    public Observable<MzDetail> getMzDetail(String id) {
        // Detail queries always ask for vertical images, so a caller cannot choose another
        // showType.
        return mService.getMzDetail(id, SHOW_TYPE_VERTICAL);
    }

    /***
     * 获取相似影片信息
     *
     * @param id
     * @return
     */
    public Observable<DataItem<Vod>> getSimilarInfo(String id) {
        // Like getMzDetail, this uses SHOW_TYPE_VERTICAL; changing it changes which image the
        // similar-item list gets.
        return mService.getSimilarInfo(id, SHOW_TYPE_VERTICAL);
    }

    /***
     * 获取子栏目
     *
     * @param lmId
     * @return
     */
    public Observable<List<SubLm>> getSubLm(String lmId) {
        return mService.getSubLm(lmId);
    }

    /***
     * 根据栏目id获取推荐媒资
     *
     * @param lmId
     * @return
     */
    public Observable<List<RecomMz>> getRecomMz(String lmId) {
        return mService.getRecomMz(lmId);
    }

    /***
     * 搜索结果电视回看
     *
     * @param epgName
     * @param pageSize
     * @param pageYema
     * @return
     */
    public Observable<DataItem<Epg>> getSearchResultEpgsByKeyword(String epgName, int pageSize,
                                                                  int pageYema) {
        return mService.getSearchResultEpgsByKeyword(epgName, String.valueOf(pageSize),
                String.valueOf(pageYema));
    }

    /**
     * 根据关键字搜索点播电视
     *
     * @param keyword
     * @param pageSize
     * @param pageYema
     * @return
     */
    public Observable<DataItem<Vod>> getSearchResultVodsByKeyword(String keyword, int pageSize, int pageYema) {
        // The keyword goes out as the "kwords" query parameter alongside SHOW_TYPE_ALL and the
        // paging values.
        return mService.getSearchResultVodsByKeyword(SHOW_TYPE_ALL, keyword, String.valueOf(pageSize), String.valueOf(pageYema));
    }

    /**
     * 获取筛选参数
     *
     * @param searchType
     * @return
     */
    public Observable<List<SysParam>> getFilterParams(String searchType) {
        return mService.getFilterParams(searchType);
    }

    /***
     * @param pageSize   每页列数
     * @param pageYema   搜索条件表示第几页
     * @param paramsMap
     */
    public Observable<DataItem<Vod>> getFilterResult(int pageSize, int pageYema, Map<String, String> paramsMap) {
        // Each map entry becomes an extra query parameter after showType, pageSize and pageYema.
        return mService.getFilterResultVods(SHOW_TYPE_ALL, String.valueOf(pageSize),
                String.valueOf(pageYema), paramsMap);
    }

    /**
     * The map entries are sent as form fields of a POST, and the caller supplies every field the
     * server needs.
     */
    public Observable<Register> getUserRegister(HashMap<String, String> paramsMap) {
        return mService.getUserRegister(paramsMap);
    }

    public Observable<Register> getLogin(HashMap<String, String> paramsMap) {
        return mService.getLogin(paramsMap);
    }

    public Observable<Register> getChangePwd(HashMap<String, String> paramsMap) {
        return mService.getChangePwd(paramsMap);
    }

    /**
     * The result is wrapped in a Retrofit Response, so callers can read the HTTP status and
     * headers as well as the body.
     */
    public Observable<Response<IdentifyingCode>> getVerifyCode(HashMap<String, String> paramsMap) {
        return mService.getVerifyCode(paramsMap);
    }

    /**
     * The token is passed in by the caller for each call.
     */
    public Observable<UserOrderSearch> getUserOrderSearch(String token){
        return mService.getUserOrderSearch(token);
    }

    /**
     * Sends the caller's token with the item id to the live-channel detail query and returns one
     * Zhibo.
     */
    public Observable<Zhibo> getMzDetailZhibo(String token,String id){
        return mService.getMzDetailZhibo(token,id);
    }
}
