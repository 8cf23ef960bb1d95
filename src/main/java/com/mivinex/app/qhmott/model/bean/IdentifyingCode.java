/*
 * Response holder for resultCode, msg and serverTime strings, read through getters only. This
 * class never sets them.
 */
package com.mivinex.app.qhmott.model.bean;

public class IdentifyingCode {

    String resultCode;
    String msg;
    String serverTime;

    public String getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getServerTime() {
        return serverTime;
    }

    /**
     * A null field prints as 'null' inside its quotes, for example resultCode='null'.
     */
    @Override
    public String toString() {
        return "IdentifyingCode{" +
                "resultCode='" + resultCode + '\'' +
                ", msg='" + msg + '\'' +
                ", serverTime='" + serverTime + '\'' +
                '}';
    }
}
