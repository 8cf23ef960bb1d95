/*
 * Application subclass that runs the parent setup, initialises Bugly, opens the greenDAO database
 * and starts UpgradeManager, in that order. It exposes the context and the DAO session statically,
 * and both getters return null before onCreate.
 */
package com.mivinex.app.qhmott.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mivinex.app.mylibrary.engine.GlobalApplication;
import com.mivinex.app.qhmott.common.Const;
import com.mivinex.app.qhmott.model.greendao.gen.DaoMaster;
import com.mivinex.app.qhmott.model.greendao.gen.DaoSession;
import com.mivinex.app.qhmott.upgrade.UpgradeManager;
import com.tencent.bugly.Bugly;

public class App extends GlobalApplication {
    private static final String dbName = "qhmott_db";
    private static DaoSession mDaoSession;
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Bugly.init(getApplicationContext(), Const.BUGLY_APP_ID, false);

        initDatabase();

        UpgradeManager.init(this);
    }

    /**
     * Hides GlobalApplication.getContext: this returns the App instance, while the parent returns
     * getApplicationContext.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * One session, built once in onCreate, is shared by every caller.
     */
    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    //数据库初始化
    private void initDatabase() {
        //创建数据库
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this, dbName, null).getWritableDatabase();
        //获取数据库管理对象
        DaoMaster daoMaster = new DaoMaster(db);
        //获取 session, 用于管理表 的增删改查
        mDaoSession = daoMaster.newSession();
    }

}
