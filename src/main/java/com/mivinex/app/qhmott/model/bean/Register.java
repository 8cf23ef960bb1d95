/*
 * Response holder for resultCode, msg, serverTime, token and userName, all package-private strings
 * behind getters only.
 */
package com.mivinex.app.qhmott.model.bean;

public class Register {

    String resultCode;
    String msg;
    String serverTime;
    String token;
    String userName;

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
        return userName;
    }

    /**
     * Every field is printed, token included. A null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "Register{" +
                "resultCode='" + resultCode + '\'' +
                ", msg='" + msg + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", token='" + token + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
