package com.mivinex.app.qhmott.model.http;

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
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {

    /**
     * Interface fields are implicitly static final constants, which is what lets them be joined
     * into annotation values; changing this one changes every path that embeds it as the siteId
     * query value.
     */
    String siteId = "qhsjy";
    /**
     * Sent as the equipType query value on each path that embeds it; editing it affects all of
     * those requests at once.
     */
    String equipType = "base";
    String tokenID = "";

    /**
     * 获取当前用户信息
     *
     * @param sId
     * @return
     */
    @GET("user/search.do")
    Observable<User> getUser(@Query("userId") String sId);

    /**
     * 根据媒资分类栏目和显示图标类型
     * 搜索结果 整合点播电视频道 分页
     *
     * @param showType 图标显示类型
     * @param lmId     点播栏目分类
     * @param pageSize 每页显示条数
     * @param pageYema 显示第几页
     * @return
     */
    @GET("search/getSearchResult.do?siteId=" + siteId + "&searchType=vods&equipType=" + equipType + "")
    Observable<DataItem<Vod>> getSearchResultVods(@Query("showType") String showType, @Query("lmId") String lmId,
                                                  @Query("pageSize") String pageSize, @Query("pageYema") String pageYema);

    /**
     * 分页获取整合搜索结果直播列表
     *
     * @param lmId     直播栏目分类
     * @param pageSize 每页显示条数
     * @param pageYema 显示第几页
     * @return
     */
    @GET("search/getSearchResult.do?siteId=" + siteId + "&searchType=zhibo")
    Observable<DataItem<Zhibo>> getSearchResultZhibo(@Query("lmId") String lmId,
                                                     @Query("pageSize") String pageSize, @Query("pageYema") String pageYema);

    /**
     * 根据媒资id获取映射的排播信息：节目的开始结束时间，根据开始时间按照倒序排序
     *
     * @param zbMzId   直播栏目媒资id
     * @param date     日期（根据开始时间按照月进行匹配,2016-09）
     * @param pageSize 每页显示条数
     * @param pageYema 显示第几页
     * @return
     */
    @GET("search/getSearchResult.do?siteId=" + siteId + "&searchType=epgs")
    Observable<DataItem<Epg>> getSearchResultEpgs(@Query("zbMzId") String zbMzId, @Query("date") String date,
                                                  @Query("pageSize") String pageSize, @Query("pageYema") String pageYema);

    /**
     * 查询栏目详细的媒资信息
     *
     * @param id       媒资id
     * @param showType 图标显示类型
     * @return
     */
    @GET("search/getMzDetail.do?siteId=" + siteId + "&searchType=vods&equipType=" + equipType + "")
    Observable<MzDetail> getMzDetail(@Query("id") String id, @Query("showType") String showType);

    /**
     * 查询符合相似媒资信息
     *
     * @param id       媒资id
     * @param showType 图标显示类型
     * @return
     */
    @GET("search/getSimilarInfo.do?searchType=vods&equipType=" + equipType + "")
    Observable<DataItem<Vod>> getSimilarInfo(@Query("id") String id, @Query("showType") String showType);

    /**
     * 根据栏目id,查询子栏目信息
     *
     * @param lmId 媒资栏目分类id
     * @return
     */
    @GET("common/getSubLm.do?siteId=" + siteId + "&isImg=true")
    Observable<List<SubLm>> getSubLm(@Query("lmId") String lmId);

    /**
     * 查询推荐媒资
     *
     * @param lmId 媒资栏目分类id
     * @return
     */
    @GET("common/getRecomMz.do?&siteId=" + siteId + "")
    Observable<List<RecomMz>> getRecomMz(@Query("lmId") String lmId);

    /**
     * 搜索结果电视回看
     *
     * @param epgName  节目名称
     * @param pageSize 每页显示条数
     * @param pageYema 显示第几页
     * @return
     */
    @GET("search/getSearchResult.do?siteId=" + siteId + "&searchType=epgs&equipType=" + equipType + "")
    Observable<DataItem<Epg>> getSearchResultEpgsByKeyword(@Query("epgName") String epgName,
                                                           @Query("pageSize") String pageSize,
                                                           @Query("pageYema") String pageYema);

    /**
     * 搜索结果点播电视
     *
     * @param keyword  电视名称
     * @param pageSize 每页显示条数
     * @param pageYema 显示第几页
     * @return
     */
    @GET("search/getSearchResult.do?siteId=" + siteId + "&searchType=vods&equipType=" + equipType + "")
    Observable<DataItem<Vod>> getSearchResultVodsByKeyword(@Query("showType") String showType,
                                                           @Query("kwords") String keyword, @Query("pageSize") String pageSize,
                                                           @Query("pageYema") String pageYema);

    /**
     * 获取筛选参数
     *
     * @param searchType 搜索类型
     * @return
     */
    @GET("sysParam/getSysParam.do")
    Observable<List<SysParam>> getFilterParams(@Query("searchType") String searchType);

    /***
     * 分页获取修改后的主题选择列表
     *
     * @param pageSize  每页列数
     * @param pageYema  搜索条件表示第几页
     * @param paramsMap
     */
    @GET("search/getSearchResult.do?siteId=" + siteId + "&searchType=vods&equipType=" + equipType + "")
    Observable<DataItem<Vod>> getFilterResultVods(@Query("showType") String showType,
                                                  @Query("pageSize") String pageSize, @Query("pageYema") String pageYema,
                                                  @QueryMap Map<String, String> paramsMap);

    /**
     * 用户注册
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("userInfo/register.do")
    Observable<Register> getUserRegister(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 用户登录
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("userInfo/login.do")
    Observable<Register> getLogin(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 修改密码
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("userInfo/changePwd.do")
    Observable<Register> getChangePwd(@FieldMap HashMap<String, String> paramsMap);

    /**
     * 获取验证码
     *
     * @param paramsMap
     * @return
     */
    @POST("authority/verifyCode.do")
    Observable<Response<IdentifyingCode>> getVerifyCode(@QueryMap HashMap<String, String> paramsMap);

    /**
     * 我的订单
     *
     * @param token
     * @return
     */
    @GET("authSearch/userOrderSearch.do")
    Observable<UserOrderSearch> getUserOrderSearch(@Query("token") String token);

    /**
     * 直播详情
     * @param token
     * @param id
     * @return
     */
    @GET("authSearch/getMzDetail.do?siteId=" + siteId + "&searchType=zhibo")
    Observable<Zhibo> getMzDetailZhibo(@Query("token") String token,@Query("id")String id);


}
