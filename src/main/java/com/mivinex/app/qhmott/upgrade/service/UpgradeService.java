/*
 * Runs the app's upgrade flow inside a bound service: it asks the upgrade server whether a newer
 * version exists, shows an update dialog, downloads the package and hands it to the system
 * installer. checkUpgrade drives this through AppUpgradeAuxiliaryer callbacks; onHasUpgrade stores
 * the UpdateInfo and shows the dialog, whose confirm button calls loadFile. The isForce flag, set
 * from the update style, decides whether the dialog can be postponed and whether progress appears
 * in a blocking dialog or in a notification. For each download, the init, update and cancel notice
 * methods must run in that order.
 */
package com.mivinex.app.qhmott.upgrade.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mivinex.android.client.UpAndAu.model.UpdateInfo;
import com.mivinex.android.client.UpAndAu.upgrade.AppUpgradeAuxiliaryer;
import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.upgrade.UpgradeManager;
import com.mivinex.app.qhmott.upgrade.manager.fileload.FileCallback;
import com.mivinex.app.qhmott.upgrade.manager.fileload.FileResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class UpgradeService extends Service {

    private static final String TAG = "UpgradeService";

    private AlertDialog mDownloadDialog;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;

    UpgradeBinder mBinder = new UpgradeBinder();
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Evaluated when the service object is built, so UpgradeManager.init must already have
     * supplied a context; the download is saved as sjy.apk in this cache subfolder.
     */
    private String destFileDir = UpgradeManager.getContext().getCacheDir() + File.separator + "SJY_DEFAULT_DIR";
    private String destFileName = "sjy.apk";
    private Retrofit.Builder retrofitBuilder;
    private Context mContext;

    @Override
    public void onCreate() {
        // Every dialog, notification and install step uses mContext, which is this service.
        mContext = this;
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class UpgradeBinder extends Binder {

        public UpgradeService getServcie() {
            return UpgradeService.this;
        }
    }


    interface IFileLoad {
        @GET
        Call<ResponseBody> loadFile(@Url String fileUrl);
    }

    private void loadFile(String url) {
        // Shown before the request starts, so onLoading and the result callbacks have a dialog or
        // notification to update or cancel.
        initNotice();
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder();
        }
        // A new Retrofit instance and client are built on every call; only the builder object is
        // reused.
        retrofitBuilder.baseUrl("http://upgrade.example:15414/mmserver/").client(initOkHttpClient()).build()
                .create(IFileLoad.class).
                loadFile(url).enqueue(new FileCallback(destFileDir, destFileName) {
            @Override
            public void onSuccess(File file) {
                Log.e(TAG, "下载完成");
                cancelNotice();
                installApk(file);
            }

            @Override
            public void onLoading(long progress, long total) {
                Log.e(TAG, progress + "----" + total);
                // Converted to a whole percent; for example, 512000 of 2048000 bytes gives 25.
                updateNotice(progress * 100 / total);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "请求失败");
                cancelNotice();
            }
        });
    }

    private void installApk(File file) {
        // from Android 7 the installer reads the private cache file through the app's FileProvider
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from a service context; the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    private OkHttpClient initOkHttpClient() {
        // A network interceptor, so every response fetched through this client leaves with its
        // body replaced by a FileResponseBody built from it.
        class ProgressInterceptor implements Interceptor {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //拿到进行网络请求的请求对象
                Request request = chain.request();
                //通过请求对象获取到响应对象
                Response response = chain.proceed(request);
                return response.newBuilder().body(new FileResponseBody(response)).build();
            }
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 100000 ms, which is a 100 second connect timeout.
        builder.connectTimeout(100000, TimeUnit.MILLISECONDS);
        builder.networkInterceptors().add(new ProgressInterceptor());
        return builder.build();
    }

    private UpdateInfo mUpdateInfo;

    // 显示提示更新对话框
    private Dialog noticeDialog;

    private boolean isForce;

    private void initNotice() {
        // Forced upgrades show progress in a dialog that cannot be cancelled; optional ones use a
        // notification.
        if (isForce) {
            initDialog();
        } else {
            initNotification();
        }
    }

    private void updateNotice(long progress) {
        if (isForce) {
            updateDialog(progress);
        } else {
            updateNotification(progress);
        }
    }

    private void cancelNotice() {
        if (isForce) {
            cancelDialog();
        } else {
            cancelNotification();
        }
    }

    private void initDialog() {
        // 构造软件下载对话框
        View customView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_progress_dialog, null);
        ((TextView) customView.findViewById(R.id.tv_title)).setText("下载中请等待");
        mProgressBar = customView.findViewById(R.id.id_progress);
        mProgressBar.setMax(100);
        mTvProgress = customView.findViewById(R.id.tv_progress);
        mTvProgress.setText("0%");

        mDownloadDialog = new AlertDialog.Builder(mContext)
                .setView(customView)
                .create();
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setCancelable(false);
        // A dialog started from a service has no activity window, so it is shown as a system alert
        // window.
        mDownloadDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mDownloadDialog.show();
    }

    private void updateDialog(final long progress) {
        if (mDownloadDialog != null) {
            // Posted to the main looper so the views change on the UI thread, whichever thread
            // reports progress.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress((int) progress);
                    mTvProgress.setText(progress + "%");
                }
            });
        }
    }

    private void cancelDialog() {
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
    }


    // ================Notification==============================
    private int NOTIFY_ID = 1000;
    private NotificationCompat.Builder builder;
    /**
     * Both are created in initNotification; updateNotification and cancelNotification use them, so
     * initNotification must have run first.
     */
    private NotificationManager notificationManager;

    public void initNotification() {
        // 获取NotificationManager实例
        builder = new NotificationCompat.Builder(mContext).setSmallIcon(R.mipmap.logo)
                .setContentText("0%")
                .setContentTitle(getString(R.string.str_app_upgrade_notification_title))
                .setProgress(100, 0, false); // 设置下载过程中 进度条最大值100 起始进度0 进度是否确定
        notificationManager = (NotificationManager) mContext.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed NOTIFY_ID makes later notify and cancel calls act on this same notification.
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    private int preProgress = 0;

    public void updateNotification(long progress) {
        // Only progress that has not dropped below the last value is shown: 41 then 42 updates,
        // while 43 then 42 is skipped, yet preProgress still becomes 42.
        if (preProgress <= (int) progress) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, (int) progress, false); // 设置下载过程中 进度条最大值100 当前进度progress 进度是否确定
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        preProgress = (int) progress;
    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }

    // ================NET==============================
    private AppUpgradeAuxiliaryer mAppUpgradeAuxiliaryer;

    public void checkUpgrade(final boolean isManual) {
        // The request identifies the app by package name and a versionCode string, and the device
        // by its MAC address; the callbacks below report the answer.
        mAppUpgradeAuxiliaryer = new AppUpgradeAuxiliaryer("http://upgrade.example:15414/mmserver/", "30118",
                "-1", AppUtils.getAppPackageName(),
                "versionCode:" + AppUtils.getAppVersionCode(), DeviceUtils.getMacAddress(),
                new AppUpgradeAuxiliaryer.UpgradeVersionCheckCallBack() {

                    @Override
                    public void onHasUpgrade(UpdateInfo updateInfo) {
                        LogUtils.d("UpgradeService", "onHasUpgrade");
                        mUpdateInfo = updateInfo;
                        showNoticeDialog();
                    }

                    @Override
                    public void onError(String errMsg) {
                        LogUtils.d("UpgradeService", "onError");
                        // The error toast and the already-latest toast appear only for manual
                        // checks, so automatic checks stay silent.
                        if (isManual) {
                            ToastUtils.showShortSafe(errMsg);
                        }
                    }

                    @Override
                    public void onNOUpgrade(UpdateInfo updateInfo) {
                        LogUtils.d("UpgradeService", "onNOUpgrade");
                        if (isManual) {
                            ToastUtils.showShortSafe("已经是最新版本");
                        }
                    }
                });

        mAppUpgradeAuxiliaryer.checkVersion();
    }

    private void showNoticeDialog() {
        if (mUpdateInfo != null) {
            // Only the exact style string Required makes the upgrade forced.
            isForce = "Required".equals(mUpdateInfo.getUpdateStyle());
            // 构造对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
            builder.setCancelable(false);
            builder.setTitle("更新提示");

            // 更新日志
            builder.setMessage(mUpdateInfo.getIntroduction());

            // 更新
            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isForce) {

                    }
                    dialog.dismiss();
                    loadFile(mUpdateInfo.getDownloadUrl());

                }
            });

            // With no negative button and with setCancelable(false), a forced upgrade dialog can
            // only be closed by starting the download.
            if (!isForce) {
                // 稍后更新
                builder.setNegativeButton("以后更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            noticeDialog = builder.create();
            // Uses the same system alert window type as the progress dialog, since this dialog is
            // also shown from the service.
            noticeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            noticeDialog.show();
        }
    }
}
