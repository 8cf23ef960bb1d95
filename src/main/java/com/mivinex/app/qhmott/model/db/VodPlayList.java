/*
 * Holds one play-queue entry as a plain bean with a full constructor, an empty one, and a getter
 * and setter per field. Unlike VodFav and VodRecord, its key is a numeric Long, so the key does
 * not carry the vod id.
 */
package com.mivinex.app.qhmott.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One entry of the play queue; the id is assigned on insert, entries are looked up by playUrl.
 */
@Entity
public class VodPlayList {
    /**
     * Boxed so it can be null; a null Long key is what lets the database choose the value on
     * insert.
     */
    @Id
    private Long id;
    private String playUrl;
    private String name;
    private String posterUrl;
    private int playPosition;
    private int duration;

    /**
     * Argument order matches the field order; swapping playPosition and duration still compiles
     * since both are int, so check call sites against this order.
     */
    public VodPlayList(Long id, String playUrl, String name, String posterUrl, int playPosition, int duration) {
        this.id = id;
        this.playUrl = playUrl;
        this.name = name;
        this.posterUrl = posterUrl;
        this.playPosition = playPosition;
        this.duration = duration;
    }

    public VodPlayList() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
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
}
