/*
 * Holds one live channel for display: its image address, channel name and channel id, and the
 * names of the current and next programmes. The id handed to the ViewData base is typed on Zhibo.
 * Every field is a plain string that stays null until its setter is called.
 */
package com.mivinex.app.qhmott.ui.bean;

import com.mivinex.app.mylibrary.ui.bean.ViewData;
import com.mivinex.app.qhmott.model.bean.Zhibo;

/**
 * A live channel with the programme on now and the next one.
 */
public class LiveChannelViewBean extends ViewData<Zhibo> {
    private String imgUrl;
    private String currentPlayName;
    private String nextPlayName;
    private String channelName;
    /**
     * channelId is kept apart from the id given to ViewData, and nothing here ties the two
     * together.
     */
    private String channelId;

    public LiveChannelViewBean(String id) {
        super(id);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCurrentPlayName() {
        return currentPlayName;
    }

    public void setCurrentPlayName(String currentPlayName) {
        this.currentPlayName = currentPlayName;
    }

    public String getNextPlayName() {
        return nextPlayName;
    }

    public void setNextPlayName(String nextPlayName) {
        this.nextPlayName = nextPlayName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
