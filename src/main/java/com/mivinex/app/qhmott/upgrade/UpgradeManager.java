/*
 * Holds a process-wide context and forwards upgrade checks to a bound UpgradeService. init must be
 * called first, because the service reads this context when it is created. The first checkUpgrade
 * binds the service and runs the check once it is connected; later calls reuse the stored service
 * directly.
 */
package com.mivinex.app.qhmott.upgrade;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mivinex.app.qhmott.upgrade.service.UpgradeService;

public final class UpgradeManager {

    private static final String TAG = "UpgradeManager";
    private static UpgradeManager INSTANCE;

    private UpgradeService mDownloadService;
    private Context mContext;

    private UpgradeManager() {

    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    private static UpgradeManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UpgradeManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpgradeManager();
                }
            }
        }
        return INSTANCE;
    }

    public static void init(Context context) {
        getInstance().mContext = context;
    }

    private boolean isManual;

    public static void checkUpgrade(boolean isManual) {
        // Stored in a field because, on the first call, the check runs later in onServiceConnected
        // and reads the flag there.
        getInstance().isManual = isManual;
        getInstance().check();
    }

    private void check() {
        if (mDownloadService == null) {
            Intent intent = new Intent(mContext, UpgradeService.class);
            // BIND_AUTO_CREATE creates the service if it is not running; the cast relies on the
            // service running in this process and returning its own UpgradeBinder.
            mContext.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    UpgradeService.UpgradeBinder binder = (UpgradeService.UpgradeBinder) iBinder;
                    mDownloadService = binder.getServcie();
                    doServiceCheck();
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }
            }, Context.BIND_AUTO_CREATE);
        } else {
            doServiceCheck();
        }
    }

    private void doServiceCheck(){
        if (mDownloadService != null){
            mDownloadService.checkUpgrade(isManual);
        }
    }
}
