/*
 * Downloads an update APK with a single-thread FileDownloader, relays its progress to the attached
 * view, then opens the system installer on the finished file. upGrade builds the save path,
 * creates the loader and starts it. The loader's callbacks update the view and clear mLoader when
 * the download ends or fails. stopFileDownLoader and detachView both halt a running loader, and
 * detachView also drops the context, so a later end callback skips the installer.
 */
package com.mivinex.app.qhmott.presenter.AppUpgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.mivinex.android.client.UpAndAu.downloader.FileDownLoaderListener;
import com.mivinex.android.client.UpAndAu.downloader.FileDownloader;
import com.mivinex.android.client.UpAndAu.model.UpdateInfo;
import com.mivinex.android.client.UpAndAu.upgrade.AppUpgradeAuxiliaryer;
import com.mivinex.app.qhmott.app.App;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.subscriptions.CompositeSubscription;

public class UpGradePresenter extends UpGradeContract.Presenter {
    private static final String TAG = UpGradePresenter.class.getSimpleName();
    /**
     * Held weakly so the presenter does not keep the screen alive; detachView clears and nulls it.
     */
    WeakReference<Context> mContextRef;
    private CompositeSubscription mSubscription;
    /**
     * Set in attachView; upGrade and the download callbacks use it without a null check, so
     * attachView must come first.
     */
    private UpGradeContract.View mView;

    private AppUpgradeAuxiliaryer mAppUpgradeAuxiliaryer;

    public UpGradePresenter(Context context) {
        mContextRef = new WeakReference<>(context);
    }


    @Override
    public void attachView(UpGradeContract.View view) {
        super.attachView(view);
        mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops a download still running when the screen detaches.
        if (mLoader != null) {
            mLoader.stopFileDownLoader();
        }
        mAppUpgradeAuxiliaryer = null;
        if (mContextRef != null) {
            mContextRef.clear();
            mContextRef = null;
        }
    }

    @Override
    public void checkUpGrade() {

    }

    /**
     * Non-null only between upGrade and the end or error callback, which reset it so stop calls
     * skip a finished loader.
     */
    private FileDownloader mLoader;
    /**
     * Total size from onFileDownLoadBegin, used as the denominator of every progress update.
     */
    private long mFileSize;

    @Override
    public void upGrade(UpdateInfo info) {
        mView.showDownLoading();
        String downloadUrl = info.getDownloadUrl();
        String fileSaveDirStr;
        // Prefer the external cache, falling back to the internal cache when external storage is
        // null or its directory does not exist.
        File externalCacheDir = App.getContext().getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.exists()) {
            fileSaveDirStr = externalCacheDir.getAbsolutePath();
        } else {
            fileSaveDirStr = App.getContext().getCacheDir().getAbsolutePath();
        }
        int threadNum = 1;
        String fid = info.getFid();
        String currentVersion = info.getCurrentVersion();
        // The millisecond timestamp gives each download its own file, e.g.
        // packageName_<millis>.apk.
        String fileName = App.getContext().getPackageName() + "_" + System.currentTimeMillis() + ".apk";

        LogUtils.d(TAG, "downloadUrl     =  " + downloadUrl);
        LogUtils.d(TAG, "fileSaveDirStr  =  " + fileSaveDirStr);
        LogUtils.d(TAG, "fileName        =  " + fileName);
        LogUtils.d(TAG, "threadNum       =  " + threadNum);
        LogUtils.d(TAG, "fid             =  " + fid);
        LogUtils.d(TAG, "currentVersion  =  " + currentVersion);

        final String saveDir = fileSaveDirStr;
        mLoader = new FileDownloader(downloadUrl, fileSaveDirStr, fileName, threadNum, fid, currentVersion, new FileDownLoaderListener() {
            @Override
            public void onFileDownLoadBegin(int fileSize) {
                mView.setProgressMax(fileSize);
                mFileSize = fileSize;
            }

            @Override
            public void onFileDownLoadProgress(int size) {
                // Before the begin callback, mFileSize is still 0.
                mView.updateDownProgress(size, mFileSize);
            }

            @Override
            public void onFileDownLoadEnd() {
                mLoader = null;
                mView.hideDownLoading();
                mView.onApkDownEnd(saveDir + File.separator + fileName);
                String path = saveDir + File.separator + fileName;
                File file = new File(path);
                // The view has already been given the path, but installation stops here when the
                // file is missing.
                if (!file.exists()) {
                    LogUtils.i("---------软件更新之安装应用--","找不到下载的软件");
                    return;
                }
                // Hand the downloaded APK to the system package installer, through the app's
                // FileProvider from Android 7, unless the context is gone
                Context context = mContextRef == null ? null : mContextRef.get();
                if (context == null) {
                    return;
                }
                // From Android 7 a file Uri cannot be shared with another app, so a content Uri is
                // built from the provider whose authority is the package name plus .fileprovider.
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                        : Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the context may not be an Activity, and the read
                // grant lets the installer open the content Uri.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }

            @Override
            public void onFileDownLoadError(String errorMsg) {
                mLoader = null;
                mView.hideDownLoading();
                mView.onApkDownError(errorMsg);
            }
        });

        mLoader.download();
    }

    @Override
    public void stopFileDownLoader() {
        if (mLoader != null) {
            mLoader.stopFileDownLoader();
        }
        // The view is notified even when no download was running.
        mView.onStopFileDownLoader();
    }
}
