/*
 * Parameter record of eight package-private strings: an id, a code, a key and value pair, a
 * display name, a remark, a validFlag and an updateTime. It offers getters only and no toString,
 * so this class never changes or formats the values.
 */
package com.mivinex.app.qhmott.model.bean;

public class SysParam {

    String id;
    String paramCode;
    String paramKey;
    String paramValue;
    String paramName;
    String remark;
    String validFlag;
    String updateTime;

    public String getParamName() {
        return paramName;
    }

    public String getParamCode() {
        return paramCode;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getRemark() {
        return remark;
    }

    public String getId() {
        return id;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

}
