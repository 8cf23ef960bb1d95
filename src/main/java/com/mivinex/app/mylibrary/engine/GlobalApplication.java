/*
 * Keeps the application context and a server-clock offset in static fields for app-wide use; the
 * context is null until onCreate runs.
 */
package com.mivinex.app.mylibrary.engine;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

public class GlobalApplication extends Application {
    private static final String TAG = GlobalApplication.class.getSimpleName();
    private static Context cInstance;
    private static long delta;

    @Override
    public void onCreate() {
        super.onCreate();
        cInstance = getApplicationContext();
        Utils.init(this);
    }

    public static Context getContext() {
        return cInstance;
    }

    public static void setServiceTime(long t) {
        Log.d(TAG, "setServiceTime : " + t);
        // Stores local minus server time: local 1000 and server 900 give 100, so at local 1500
        // getServiceTime returns 1400.
        delta = System.currentTimeMillis() - t;
    }

    public static long getServiceTime() {
        long t = System.currentTimeMillis() - delta;
        Log.d(TAG, "getServiceTime : " + t);
        return t;
    }

}
