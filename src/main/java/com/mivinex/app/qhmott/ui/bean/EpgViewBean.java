/*
 * Holds one programme guide entry: a name plus start and end times kept as strings, keyed by the
 * id handed to the ViewData base typed on Epg.
 */
package com.mivinex.app.qhmott.ui.bean;

import com.mivinex.app.mylibrary.ui.bean.ViewData;
import com.mivinex.app.qhmott.model.bean.Epg;

/**
 * A programme of the guide, with its times as "yyyy/MM/dd HH:mm".
 */
public class EpgViewBean extends ViewData<Epg> {
    private String name;
    private String startTime;
    private String endTime;

    /**
     * The id goes only to ViewData; the name and both times stay null until set.
     */
    public EpgViewBean(String id) {
        super(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
