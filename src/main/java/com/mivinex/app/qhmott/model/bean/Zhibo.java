/*
 * Holds one Zhibo entry as strings: ids, names, logo, source type, times and the ifBack and ifMove
 * flags. zbSource carries a JSON array that parseZhiboSource converts into zbSourceReal, a list of
 * ZhiboSource items. Each item has code, type, liveUrl, moveUrl, name and rate. Call
 * parseZhiboSource after the fields are filled and before reading getZbSourceReal, which otherwise
 * returns null or an earlier result. epgName and nextEpgName are private and set only through
 * their setters.
 */
package com.mivinex.app.qhmott.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Zhibo {
    /**
     * The package-private fields also have public setters, so they can be filled either field by
     * field or all at once.
     */
    String sourceType;
    String channelId;
    String mzName;
    String logoUrl;
    String zbSource;//节目源
    String recordTime;
    String ifBack;//是否回看
    String id;
    String moveTime;
    String ifMove;

    /**
     * Both are private, unlike the fields above, and change only through setEpgName and
     * setNextEpgName.
     */
    private String epgName;
    private String nextEpgName;

    public String getViewAuth() {
        return viewAuth;
    }

    String viewAuth;//用户的权限都判断有无

    public String getSourceType() {
        return sourceType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMzName() {
        return mzName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getZbSource() {
        return zbSource;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getIfBack() {
        return ifBack;
    }

    public String getId() {
        return id;
    }

    public String getMoveTime() {
        return moveTime;
    }

    public String getIfMove() {
        return ifMove;
    }


    public String getEpgName() {
        return epgName;
    }

    public void setEpgName(String epgName) {
        this.epgName = epgName;
    }

    public String getNextEpgName() {
        return nextEpgName;
    }

    public void setNextEpgName(String nextEpgName) {
        this.nextEpgName = nextEpgName;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setMzName(String mzName) {
        this.mzName = mzName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setZbSource(String zbSource) {
        this.zbSource = zbSource;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setIfBack(String ifBack) {
        this.ifBack = ifBack;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoveTime(String moveTime) {
        this.moveTime = moveTime;
    }

    public void setIfMove(String ifMove) {
        this.ifMove = ifMove;
    }

    /**
     * Returns the parsed list itself, not a copy. It is null until parseZhiboSource or
     * setZbSourceReal runs.
     */
    public List<ZhiboSource> getZbSourceReal() {
        return zbSourceReal;
    }

    public void setZbSourceReal(List<ZhiboSource> zbSourceReal) {
        this.zbSourceReal = zbSourceReal;
    }

    //直播源解析对象
    private List<ZhiboSource> zbSourceReal;
    /**
     * Rebuilds zbSourceReal from zbSource. For example, [{"code":"c1","liveUrl":"x","rate":"2"}]
     * yields one ZhiboSource with code c1, liveUrl x and rate "2", and the rest null.
     */
    public void parseZhiboSource(){
        // A null or "" zbSource leaves zbSourceReal untouched, so an earlier parse result stays in
        // place.
        if (TextUtils.isEmpty(zbSource)){ return;}

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List element type at runtime so that Gson
        // builds ZhiboSource objects.
        Type type = new TypeToken<List<ZhiboSource>>(){}.getType();
        // Malformed JSON makes Gson throw JsonSyntaxException here, and nothing catches it.
        zbSourceReal = gson.fromJson(zbSource,type);
    }


    /**
     * Static, so instances can exist without an enclosing Zhibo. Each field matches the JSON key
     * of the same name.
     */
    public static class ZhiboSource {
        private String code;
        private String type;
        private String liveUrl;
        private String moveUrl;
        private String name;
        /**
         * Kept as a string, like every other field here, so a value such as "2" must be parsed
         * before any numeric comparison.
         */
        private String rate;

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoveUrl() {
            return moveUrl;
        }

        public void setMoveUrl(String moveUrl) {
            this.moveUrl = moveUrl;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
