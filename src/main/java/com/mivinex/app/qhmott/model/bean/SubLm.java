/*
 * Record of five private strings, lmIcon, lmId, lmName, showType and type, each with both a getter
 * and a setter. Unlike the read-only records nearby, it can be built and changed field by field.
 */
package com.mivinex.app.qhmott.model.bean;

public class SubLm {
    private String lmIcon;
    private String lmId;
    private String lmName;
    private String showType;
    private String type;

    public String getShowType() {
        return showType;
    }

    public String getLmId() {
        return lmId;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setLmId(String lmId) {
        this.lmId = lmId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLmName(String lmName) {
        this.lmName = lmName;
    }

    public void setLmIcon(String lmIcon) {
        this.lmIcon = lmIcon;
    }

    public String getType() {
        return type;
    }

    public String getLmName() {
        return lmName;
    }

    public String getLmIcon() {
        return lmIcon;
    }
}
