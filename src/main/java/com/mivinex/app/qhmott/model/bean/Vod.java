/*
 * Record of sixteen package-private strings for one item: text fields, people, id, type, category,
 * juji, the three counters praiseNum, commentNum and collectNum, plus haibao and showUrl. Values
 * are exposed through getters only. The counters stay as strings, so "12" must be parsed before
 * any arithmetic.
 */
package com.mivinex.app.qhmott.model.bean;

public class Vod {

    String pubTime;
    String mzDesc;
    String star;
    String mzName;
    String runTime;
    String director;
    String praiseNum;
    String commentNum;
    String id;
    String vodType;
    String category;
    String actors;
    String juji;
    String collectNum;
    String haibao;
    String showUrl;

    public String getPubTime() {
        return pubTime;
    }

    public String getMzDesc() {
        return mzDesc;
    }

    public String getStar() {
        return star;
    }

    public String getMzName() {
        return mzName;
    }

    public String getRunTime() {
        return runTime;
    }

    public String getDirector() {
        return director;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getId() {
        return id;
    }

    public String getVodType() {
        return vodType;
    }

    public String getCategory() {
        return category;
    }

    public String getActors() {
        return actors;
    }

    public String getJuji() {
        return juji;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getHaibao() {
        return haibao;
    }

    public String getShowUrl() {
        return showUrl;
    }

    /**
     * Lists all sixteen fields in declaration order. A null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "Vod{" +
                "pubTime='" + pubTime + '\'' +
                ", mzDesc='" + mzDesc + '\'' +
                ", star='" + star + '\'' +
                ", mzName='" + mzName + '\'' +
                ", runTime='" + runTime + '\'' +
                ", director='" + director + '\'' +
                ", praiseNum='" + praiseNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", id='" + id + '\'' +
                ", vodType='" + vodType + '\'' +
                ", category='" + category + '\'' +
                ", actors='" + actors + '\'' +
                ", juji='" + juji + '\'' +
                ", collectNum='" + collectNum + '\'' +
                ", haibao='" + haibao + '\'' +
                ", showUrl='" + showUrl + '\'' +
                '}';
    }
}
