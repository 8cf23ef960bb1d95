/*
 * Maps one favourites row: a String id as primary key plus name, poster url and three ints.
 * VodFavDao.readEntity builds new objects through the full constructor in column order, and
 * refills existing ones through the setters.
 */
package com.mivinex.app.qhmott.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A favourite video; keyed by the vod id.
 */
@Entity
public class VodFav {
    /**
     * Must be set before insert: the column is NOT NULL and VodFavDao.updateKeyAfterInsert keeps
     * the entity's own id rather than taking a row id; a duplicate id fails a plain insert.
     */
    @Id
    private String id;
    private String name;
    private String posterUrl;
    private int playPosition;
    private int duration;
    private int series;

    public VodFav(String id, String name, String posterUrl, int playPosition, int duration, int series) {
        this.id = id;
        this.name = name;
        this.posterUrl = posterUrl;
        this.playPosition = playPosition;
        this.duration = duration;
        this.series = series;
    }

    public VodFav() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }
}
