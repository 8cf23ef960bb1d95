/*
 * Holds one title's detail (name, publish time, actors, director, description) and a list of play
 * addresses, one per episode; isSerial is its only derived value.
 */
package com.mivinex.app.qhmott.ui.bean;

import java.util.List;

/**
 * A title's detail and the play address of each of its episodes.
 */
public class VodDetailViewBean {
    private String name;
    private String pubTime;
    private String actors;
    private String desc;
    private String director;
    private List<String> playUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public List<String> getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(List<String> playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * A serial has more than one episode.
     */
    public boolean isSerial() {
        // The null check comes first, so a bean with no addresses is not serial; one address gives
        // false, two or more give true, and an empty list gives false.
        return playUrl != null && playUrl.size() > 1;
    }
}
