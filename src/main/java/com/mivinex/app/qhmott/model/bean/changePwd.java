/*
 * Response holder with resultCode, msg, serverTime, token and UserName behind getters only.
 * UserName starts with a capital letter, unlike Register's userName. Under Gson's default field
 * naming, the JSON key it matches would therefore also be "UserName".
 */
package com.mivinex.app.qhmott.model.bean;

public class changePwd {

    String resultCode;
    String msg;
    String serverTime;
    String token;
    String UserName;

    public String getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Prints all five fields. A null one appears as 'null'.
     */
    @Override
    public String toString() {
        return "changePwd{" +
                "resultCode='" + resultCode + '\'' +
                ", msg='" + msg + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", token='" + token + '\'' +
                ", UserName='" + UserName + '\'' +
                '}';
    }
}
