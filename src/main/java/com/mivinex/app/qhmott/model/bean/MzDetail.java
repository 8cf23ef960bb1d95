/*
 * Detail record of thirteen package-private strings: dates, text, people, id, type, category, juji
 * and viewAuth. They are exposed through getters only, with no setters, so this class never
 * changes a value once it has been populated. Values such as star or runTime stay as text and must
 * be parsed by whoever needs them as numbers.
 */
package com.mivinex.app.qhmott.model.bean;

public class MzDetail {

    String pubTime;
    String updateTime;
    String mzDesc;
    String star;
    String mzName;
    String runTime;
    String director;
    String id;
    String vodType;
    String category;
    String juji;
    String actors;
    /**
     * Exposed through the first getter below, but it is otherwise an ordinary string like the
     * rest.
     */
    String viewAuth;

    public String getViewAuth() {
        return viewAuth;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getUpdateTime() {
        return updateTime;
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

    public String getId() {
        return id;
    }

    public String getVodType() {
        return vodType;
    }

    public String getCategory() {
        return category;
    }

    public String getJuji() {
        return juji;
    }

    public String getActors() {
        return actors;
    }

    /**
     * Prints every field in declaration order. A new field appears here only if it is also added
     * to this concatenation.
     */
    @Override
    public String toString() {
        return "MzDetail{" +
                "pubTime='" + pubTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", mzDesc='" + mzDesc + '\'' +
                ", star='" + star + '\'' +
                ", mzName='" + mzName + '\'' +
                ", runTime='" + runTime + '\'' +
                ", director='" + director + '\'' +
                ", id='" + id + '\'' +
                ", vodType='" + vodType + '\'' +
                ", category='" + category + '\'' +
                ", juji='" + juji + '\'' +
                ", actors='" + actors + '\'' +
                ", viewAuth='" + viewAuth + '\'' +
                '}';
    }
}
