/*
 * Holds showType, equipType and showUrl strings behind getters only. This class never assigns them
 * itself.
 */
package com.mivinex.app.qhmott.model.bean;

public class Haibao {

    String showType;
    String equipType;
    String showUrl;

    public String getShowUrl() {
        return showUrl;
    }

    public String getShowType() {
        return showType;
    }

    public String getEquipType() {
        return equipType;
    }
}
