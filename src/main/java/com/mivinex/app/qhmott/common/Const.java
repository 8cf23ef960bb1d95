/*
 * Shared string constants: an app id, the LMID_ZHIBO value and a web URL carrying a payid query
 * parameter.
 */
package com.mivinex.app.qhmott.common;

public class Const {
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String LMID_ZHIBO = "sjy_zhibo";
    public static final String WEBURL = "http://pay-portal.example/apppack?payid=10971001";
}
