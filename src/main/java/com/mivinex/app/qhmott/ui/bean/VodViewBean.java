/*
 * Carries one title as plain fields: id, name, poster address, detail, actor, director and score
 * as strings, with play position, duration and series as ints. It has no logic and no constructor
 * arguments, so every field starts null or 0. VodAdapter reads the name and poster and passes the
 * whole bean on when a cell is tapped.
 */
package com.mivinex.app.qhmott.ui.bean;

/**
 * A title as shown in lists, and as kept in favourites, history and the play queue.
 */
public class VodViewBean {
    private String id;
    private String name;
    private String posterUrl;
    private String detail;
    private String actor;
    private String director;
    private String score;
    /**
     * These three ints default to 0, so a value of 0 cannot be told apart from one never set.
     */
    private int playPosition;
    private int duration;
    private int series;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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
