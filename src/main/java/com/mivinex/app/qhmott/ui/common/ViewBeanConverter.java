/*
 * Converts server model objects, local database entities and UI view beans into one another for
 * display, storage and playback. Most methods are static mappers that build new objects field by
 * field, and the list converters that check for null return an empty list instead of failing.
 * subLm2ViewBean also reads and rewrites the Category table through the app's DAO session, so it
 * restores a saved column order and then stores the current one. The poster and episode methods
 * parse JSON strings with the shared Gson and JsonParser instances. mzDetail2ViewBean relies on
 * getVodPlayUrl to pick one play address per episode.
 */
package com.mivinex.app.qhmott.ui.common;

import com.blankj.utilcode.util.LogUtils;
import com.mivinex.app.qhmott.app.App;
import com.mivinex.app.qhmott.model.bean.DataItem;
import com.mivinex.app.qhmott.model.bean.Epg;
import com.mivinex.app.qhmott.model.bean.Haibao;
import com.mivinex.app.qhmott.model.bean.Juji;
import com.mivinex.app.qhmott.model.bean.MzDetail;
import com.mivinex.app.qhmott.model.bean.RecomMz;
import com.mivinex.app.qhmott.model.bean.SubLm;
import com.mivinex.app.qhmott.model.bean.Vod;
import com.mivinex.app.qhmott.model.bean.Zhibo;
import com.mivinex.app.qhmott.model.db.Category;
import com.mivinex.app.qhmott.model.db.VodFav;
import com.mivinex.app.qhmott.model.db.VodPlayList;
import com.mivinex.app.qhmott.model.db.VodRecord;
import com.mivinex.app.qhmott.model.greendao.gen.CategoryDao;
import com.mivinex.app.qhmott.model.http.Api;
import com.mivinex.app.qhmott.ui.bean.CategoryViewBean;
import com.mivinex.app.qhmott.ui.bean.EpgViewBean;
import com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean;
import com.mivinex.app.qhmott.ui.bean.VodDetailViewBean;
import com.mivinex.app.qhmott.ui.bean.VodViewBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 实体对象与用于UI显示的数据对象的转换类
 */
public class ViewBeanConverter {
    private static final String TAG = "ViewBeanConverter";
    /**
     * Shared by every conversion; Gson maps the poster and episode JSON strings onto Haibao and
     * Juji lists through TypeToken types.
     */
    private static Gson GSON = new Gson();
    /**
     * Used only for the category icon JSON, which is read as a generic tree instead of a typed
     * list.
     */
    private static JsonParser PARSER = new JsonParser();

    /**
     * 子栏目数据转换成侧滑栏数据用于UI显示
     */
    public static List<CategoryViewBean> subLm2ViewBean(List<SubLm> subLms) {
        List<CategoryViewBean> categoryViewBeanList;
        // A null input returns an empty list and leaves the Category table untouched, because the
        // DAO is only used in the else branch.
        if (subLms == null) {
            categoryViewBeanList = new ArrayList<>();
            LogUtils.e(TAG, "subLm2ViewBean list == null");
        } else {
            CategoryDao categoryDao = App.getDaoSession().getCategoryDao();
            categoryViewBeanList = new ArrayList<>();
            for (SubLm subLm : subLms) {
                // These four column names are dropped by exact string match, so they never reach
                // the list or the saved order; any other spelling passes through.
                if (subLm.getLmName().equals("精彩推荐") ||
                        subLm.getLmName().equals("专题") ||
                        subLm.getLmName().equals("直播") ||
                        subLm.getLmName().equals("营业厅")
                        ) {
                    continue;
                }
                CategoryViewBean categoryViewBean = new CategoryViewBean();
                categoryViewBean.setLmId(subLm.getLmId());
                // 解析得到分类的logo url
                String icon = subLm.getLmIcon();
                // A non-empty icon must be a JSON array, since getAsJsonArray throws
                // IllegalStateException for any other JSON shape; only the first element's
                // imageUrl is used.
                if (icon != null && !icon.equals("")) {
                    JsonElement logoJsonElement = PARSER.parse(icon);
                    JsonArray logoUrlJsonArray = logoJsonElement.getAsJsonArray();
                    // An empty array leaves the logo URL unset.
                    if (logoUrlJsonArray.size() != 0) {
                        String url = logoUrlJsonArray.get(0).getAsJsonObject().get("imageUrl").getAsString();
                        categoryViewBean.setLogoUrl(url);
                    }
                }
                categoryViewBean.setName(subLm.getLmName());
                categoryViewBeanList.add(categoryViewBean);
            }
            // Saved order is applied only when the table already has rows; on the first run the
            // server's list order stands and is what gets saved below.
            if (categoryDao.count() > 0) {
                for (CategoryViewBean bean : categoryViewBeanList) {
                    // Every bean starts at Integer.MAX_VALUE, so a column with no saved row keeps
                    // the largest possible order value; for example saved A=0, C=1 and incoming B,
                    // A, C give B=MAX_VALUE, A=0, C=1.
                    bean.setOrder(Integer.MAX_VALUE);
                }
                List<Category> categories = categoryDao.queryBuilder().list();
                for (CategoryViewBean bean : categoryViewBeanList) {
                    for (Category category : categories) {
                        // Matching is by lmId, not by name, and stops at the first saved row with
                        // that id.
                        if (category.getLmId().equals(bean.getLmId())) {
                            bean.setOrder(category.getOrder());
                            break;
                        }
                    }
                }

                // The sort uses CategoryViewBean's own comparison; afterwards orders are
                // renumbered 0..n-1, so MAX_VALUE placeholders never reach the UI or the table.
                Collections.sort(categoryViewBeanList);
                for (int i = 0; i < categoryViewBeanList.size(); i++) {
                    categoryViewBeanList.get(i).setOrder(i);
                }
            }
            // The table is rebuilt from the final list positions, so a column absent from the
            // server response also loses its saved row.
            List<Category> categories = new ArrayList<>();
            for (int i = 0; i < categoryViewBeanList.size(); i++) {
                Category category = new Category();
                category.setLmId(categoryViewBeanList.get(i).getLmId());
                category.setOrder(i);
                categories.add(category);
            }
            // All old rows are deleted before the new positions are inserted in one transaction,
            // leaving exactly one row per displayed column.
            categoryDao.deleteAll();
            categoryDao.insertInTx(categories);
        }
        return categoryViewBeanList;
    }

    public static List<VodViewBean> vod2ViewBean(List<Vod> vods) {
        // Builds one VodViewBean per Vod with name, id, description, cast, director and score; a
        // null list gives an empty list after an error log.
        List<VodViewBean> viewBeans = new ArrayList<>();
        if (vods == null) {
            LogUtils.e(TAG, "vod2ViewBean list == null");
        } else {
            for (Vod vod : vods) {
                VodViewBean viewBean = new VodViewBean();
                viewBean.setName(vod.getMzName());
                viewBean.setId(vod.getId());
                String haibaoArray = vod.getHaibao();
                // A non-empty haibao string is parsed as a JSON list of posters; otherwise the
                // Vod's single showUrl is used when present.
                if (haibaoArray != null && !haibaoArray.equals("")) {
                    List<Haibao> haibaos = GSON.fromJson(haibaoArray, new TypeToken<List<Haibao>>() {
                    }.getType());
                    List<String> posters = new ArrayList<>();
                    for (Haibao bean : haibaos) {
                        // A vertical poster is taken directly, and if several are vertical the
                        // last one wins because each match overwrites the URL; for example posters
                        // [other:u1, vertical:u2] give u2, while [other:u1, other:u3] fall back to
                        // u1.
                        if (bean.getShowType().equals(Api.SHOW_TYPE_VERTICAL)) {
                            viewBean.setPosterUrl(bean.getShowUrl());
                        } else {
                            posters.add(bean.getShowUrl());
                        }
                    }
                    // 如果没有类型为"1"的海报图则取其他海报的第一张
                    if (viewBean.getPosterUrl() == null && posters.size() > 0) {
                        viewBean.setPosterUrl(posters.get(0));
                    }
                } else {
                    String img = vod.getShowUrl();
                    if (img != null && !img.equals("")) {
                        viewBean.setPosterUrl(img);
                    }
                }
                viewBean.setDetail(vod.getMzDesc());
                viewBean.setActor(vod.getActors());
                viewBean.setDirector(vod.getDirector());
                viewBean.setScore(vod.getStar());
                viewBeans.add(viewBean);
            }
        }
        return viewBeans;
    }

    /**
     * 转换推荐节目数据
     * @param showType 指定海报的显示类型
     */
    public static List<VodViewBean> recomMz2ViewBean(List<RecomMz> recomMzList, String showType) {
        // Same poster rule as vod2ViewBean, but the preferred type comes from showType, the
        // fallback field is posterUrl, and only name, id and poster are filled.
        List<VodViewBean> viewBeanList = new ArrayList<>();
        if (recomMzList == null) {
            LogUtils.e(TAG, "recomMz2ViewBean list == null");
        } else {
            for (RecomMz recom : recomMzList) {
                VodViewBean vodViewBean = new VodViewBean();
                vodViewBean.setName(recom.getMzName());
                vodViewBean.setId(recom.getMzId());
                String haibaoArray = recom.getHaibao();
                if (haibaoArray != null && !haibaoArray.equals("")) {
                    // 将String类型的海报图组装成数组
                    List<Haibao> haibaos = GSON.fromJson(haibaoArray, new TypeToken<List<Haibao>>() {}.getType());
                    List<String> posters = new ArrayList<>();
                    for (Haibao bean : haibaos) {
                        // getShowType() is the receiver, so a null showType matches nothing and
                        // the first poster in the list is used.
                        if (bean.getShowType().equals(showType)) {
                            vodViewBean.setPosterUrl(bean.getShowUrl());
                        } else {
                            posters.add(bean.getShowUrl());
                        }
                    }
                    // 如果没有指定类型的海报图则取其他海报的第一张
                    if (vodViewBean.getPosterUrl() == null && posters.size() > 0) {
                        vodViewBean.setPosterUrl(posters.get(0));
                    }
                } else {
                    String img = recom.getPosterUrl();
                    if (img != null && !img.equals("")) {
                        vodViewBean.setPosterUrl(img);
                    }
                }
                viewBeanList.add(vodViewBean);
            }
        }
        return viewBeanList;
    }

    /**
     * @Description: 从节目详情数据中得到显示的信息
     * @param: [mzDetail]
     * @return: com.mivinex.app.qhmott.ui.bean.VodDetailViewBean
     */
    public static VodDetailViewBean mzDetail2ViewBean(MzDetail mzDetail) {
        // mzDetail must be non-null; its text fields are copied unchanged.
        VodDetailViewBean vodDetailViewBean = new VodDetailViewBean();
        vodDetailViewBean.setName(mzDetail.getMzName());
        vodDetailViewBean.setPubTime(mzDetail.getPubTime());
        vodDetailViewBean.setActors(mzDetail.getActors());
        vodDetailViewBean.setDesc(mzDetail.getMzDesc());
        vodDetailViewBean.setDirector(mzDetail.getDirector());

        // 解析剧集，取出每一集的播放地址
        List<Juji> jujis = GSON.fromJson(mzDetail.getJuji(), new TypeToken<List<Juji>>() {}.getType());
        // Gson returns null for a null juji string, so a missing or empty episode list leaves
        // playUrl unset rather than setting an empty list.
        if (jujis != null && jujis.size() != 0) {
            List<String> playUrls = new ArrayList<>();
            for (Juji juji : jujis) {
                // Episodes without addresses are skipped, so playUrls can be shorter than the
                // episode list and its indices need not match episode numbers.
                if (juji.getVisitAddress().size() != 0) {
                    // visitAddressList就是可播放资源，可能有多种
                    List<Juji.VisitAddress> visitAddressList = juji.getVisitAddress();
                    // Each kept episode adds exactly one URL, which is an empty string when all of
                    // its addresses are null.
                    String url = getVodPlayUrl(visitAddressList);
                    // 所有juji的播放地址
                    playUrls.add(url);
                }
            }
            vodDetailViewBean.setPlayUrl(playUrls);
        }
        return vodDetailViewBean;
    }

    /**
     * Returns the bfUrl of the first non-null address whose format equals the constant below,
     * otherwise the last non-null address's bfUrl, and an empty string for a null or all-null
     * list; e.g. [a, b(match), c] gives b, while [a, c] with no match gives c.
     */
    private static String getVodPlayUrl(List<Juji.VisitAddress> visitAddressList) {
        String playUrl = "";
        if (visitAddressList != null) {
            for (Juji.VisitAddress visitAddress : visitAddressList) {
                if (visitAddress != null) {
                    // Assigned before the format check so the last entry visited is kept when no
                    // match ends the loop.
                    playUrl = visitAddress.getBfUrl();
                    // 优先取"移动端"的地址，否则取最后一个
                    if ("\u79fb\u52a8\u7aef".equals(visitAddress.getFormat())) {
                        break;
                    }
                }
            }
        }
        return playUrl;
    }

    /**
     * 点播数据转换成用于存储点播播放记录的数据
     */
    public static VodRecord vodViewBean2Record(VodViewBean viewBean) {
        // viewBean must be non-null; id, poster, duration, name, play position and series are
        // copied into a new VodRecord.
        VodRecord vodRecord = new VodRecord();
        vodRecord.setId(viewBean.getId());
        vodRecord.setPosterUrl(viewBean.getPosterUrl());
        vodRecord.setDuration(viewBean.getDuration());
        vodRecord.setName(viewBean.getName());
        vodRecord.setPlayPosition(viewBean.getPlayPosition());
        vodRecord.setSeries(viewBean.getSeries());
        return vodRecord;
    }

    /**
     * Unlike vodViewBean2Record, this list form does not copy series, so those records keep
     * VodRecord's default series value; a null list gives an empty list.
     */
    public static List<VodRecord> vodViewBean2RecordList(List<VodViewBean> viewBeans) {
        List<VodRecord> vodRecords = new ArrayList<>();
        if (viewBeans != null) {
            for (VodViewBean bean : viewBeans) {
                VodRecord vod = new VodRecord();
                vod.setId(bean.getId());
                vod.setDuration(bean.getDuration());
                vod.setName(bean.getName());
                vod.setPlayPosition(bean.getPlayPosition());
                vod.setPosterUrl(bean.getPosterUrl());
                vodRecords.add(vod);
            }
        }
        return vodRecords;
    }

    /**
     * 点播数据转换成用于点播收藏的数据
     */
    public static VodFav vodViewBean2Fav(VodViewBean viewBean) {
        // Mirrors vodViewBean2Record field for field, series included.
        VodFav vodFav = new VodFav();
        vodFav.setId(viewBean.getId());
        vodFav.setPosterUrl(viewBean.getPosterUrl());
        vodFav.setDuration(viewBean.getDuration());
        vodFav.setName(viewBean.getName());
        vodFav.setPlayPosition(viewBean.getPlayPosition());
        vodFav.setSeries(viewBean.getSeries());
        return vodFav;
    }
    /**
     * 点播数据转换成用于点播收藏的数据
     */
    public static List<VodFav> vodViewBean2FavList(List<VodViewBean> viewBeans) {
        // As in vodViewBean2RecordList, series is not copied here, and a null list gives an empty
        // list.
        List<VodFav> vodFavs = new ArrayList<>();
        if (viewBeans != null) {
            for (VodViewBean bean : viewBeans) {
                VodFav vodFav = new VodFav();
                vodFav.setId(bean.getId());
                vodFav.setDuration(bean.getDuration());
                vodFav.setName(bean.getName());
                vodFav.setPlayPosition(bean.getPlayPosition());
                vodFav.setPosterUrl(bean.getPosterUrl());
                vodFavs.add(vodFav);
            }
        }
        return vodFavs;
    }

    /**
     *点播收藏
     **/
    public static List<VodViewBean> vodFav2ViewBean(List<VodFav> list) {
        // list must be non-null, because the for-each loop throws NullPointerException on null;
        // series is carried back, matching what vodViewBean2Fav stores.
        List<VodViewBean> vodViewBeans = new ArrayList<>();
        for (VodFav bean : list) {
            VodViewBean newItem = new VodViewBean();
            newItem.setId(bean.getId());
            newItem.setPosterUrl(bean.getPosterUrl());
            newItem.setDuration(bean.getDuration());
            newItem.setName(bean.getName());
            newItem.setPlayPosition(bean.getPlayPosition());
            newItem.setSeries(bean.getSeries());
            vodViewBeans.add(newItem);
        }
        return vodViewBeans;
    }

    /**
     *点播记录
     **/
    public static List<VodViewBean> vodRecord2ViewBean(List<VodRecord> list) {
        // Same precondition and field set as vodFav2ViewBean, read from VodRecord instead.
        List<VodViewBean> vodViewBeans = new ArrayList<>();
        for (VodRecord bean : list) {
            VodViewBean newItem = new VodViewBean();
            newItem.setId(bean.getId());
            newItem.setPosterUrl(bean.getPosterUrl());
            newItem.setDuration(bean.getDuration());
            newItem.setName(bean.getName());
            newItem.setPlayPosition(bean.getPlayPosition());
            newItem.setSeries(bean.getSeries());
            vodViewBeans.add(newItem);
        }
        return vodViewBeans;
    }
    /**
     * 点播数据转换成播放单中的数据
     */
    public static VodPlayList vodViewBean2PlayList(VodViewBean viewBean, String playUrl) {
        // No id is set here, and the play URL comes from the caller rather than from the view
        // bean.
        VodPlayList vod = new VodPlayList();
        vod.setPosterUrl(viewBean.getPosterUrl());
        vod.setDuration(viewBean.getDuration());
        vod.setName(viewBean.getName());
        vod.setPlayPosition(viewBean.getPlayPosition());
        vod.setPlayUrl(playUrl);
        return vod;
    }
    /**
     * 播放单中的数据转换成用于UI显示
     */
    public static List<VodViewBean> vodPlayList2ViewBean(List<VodPlayList> list) {
        // list must be non-null; the entity id becomes the bean's String id through
        // String.valueOf, and the play URL is not carried over.
        List<VodViewBean> vodViewBeans = new ArrayList<>();
        for (VodPlayList bean : list) {
            VodViewBean newItem = new VodViewBean();
            newItem.setPosterUrl(bean.getPosterUrl());
            newItem.setId(String.valueOf(bean.getId()));
            newItem.setDuration(bean.getDuration());
            newItem.setName(bean.getName());
            newItem.setPlayPosition(bean.getPlayPosition());
            vodViewBeans.add(newItem);
        }

        return vodViewBeans;
    }

    public static List<VodPlayList> vodViewBean2PlayLists(List<VodViewBean> viewBeans) {
        List<VodPlayList> vodPlayLists = new ArrayList<>();
        if (viewBeans != null) {
            for (VodViewBean bean : viewBeans) {
                VodPlayList vod = new VodPlayList();
                // Long.valueOf needs each bean id to be a decimal number and throws
                // NumberFormatException for a null or non-numeric id, e.g. "42" works but "abc"
                // fails.
                vod.setId(Long.valueOf(bean.getId()));
                vod.setDuration(bean.getDuration());
                vod.setName(bean.getName());
                vod.setPlayPosition(bean.getPlayPosition());
                vod.setPosterUrl(bean.getPosterUrl());
                vod.setPlayUrl(vod.getPlayUrl());
                vodPlayLists.add(vod);
            }
        }
        return vodPlayLists;
    }

    /**
     * @Description: EPG 信息转换成在UI上显示的BEAN
     * @param: [list]
     * @return: java.util.ArrayList<com.mivinex.app.qhmott.ui.bean.EpgViewBean>
     */
    public static ArrayList<EpgViewBean> epgs2ViewBean(List<Epg> list) {
        // Each Epg gives its id to the constructor and its name and times to the bean, and setData
        // attaches the whole Epg so the source object stays reachable from the bean.
        ArrayList<EpgViewBean> arrayList = new ArrayList<>();
        if (list != null) {
            for (Epg epg : list) {
                EpgViewBean item = new EpgViewBean(epg.getId());
                item.setName(epg.getEpgName());
                item.setStartTime(epg.getStartTime());
                item.setEndTime(epg.getEndTime());
                item.setData(epg);
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * @Description: 将直播数据 转换 成在UI上显示的BEAN
     * @param: [data] 正在播放与下一个节目的直播数据
     * @return: java.util.ArrayList<com.mivinex.app.qhmott.ui.bean.LiveChannelViewBean>
     */
    public static ArrayList<LiveChannelViewBean> zhibo2ViewBean(DataItem<Zhibo> data) {
        // Null data, a null inner list and null entries are all skipped, so the result holds one
        // bean per non-null Zhibo, in source order.
        ArrayList<LiveChannelViewBean> list = new ArrayList<>();
        if (data != null) {
            ArrayList<Zhibo> array = data.getData();
            if(array != null) {
                for (Zhibo z : array) {
                    if (z != null) {
                        LiveChannelViewBean item = new LiveChannelViewBean(z.getId());
                        item.setImgUrl(z.getLogoUrl());
                        item.setCurrentPlayName(z.getEpgName());
                        item.setNextPlayName(z.getNextEpgName());
                        item.setChannelName(z.getMzName());
                        // The same Zhibo id serves as both the bean id and the channel id, and the
                        // channel name comes from mzName.
                        item.setChannelId(z.getId());
                        item.setData(z);
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

}
