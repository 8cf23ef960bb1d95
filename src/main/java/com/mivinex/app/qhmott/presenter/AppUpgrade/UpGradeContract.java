/*
 * Defines the contract between the app-upgrade screen and its presenter. The view gets
 * update-check results, download progress and download outcomes, while the presenter starts a
 * check, downloads the APK for an UpdateInfo, or stops that download.
 */
package com.mivinex.app.qhmott.presenter.AppUpgrade;

import com.mivinex.android.client.UpAndAu.model.UpdateInfo;
import com.mivinex.app.mylibrary.presenter.BaseContract;
import com.mivinex.app.mylibrary.presenter.BasePresenter;
import com.mivinex.app.mylibrary.presenter.BaseView;

public class UpGradeContract extends BaseContract {
    public interface View extends BaseView {


        void onYesUpGrade(UpdateInfo info);

        void onNoUpGrade(UpdateInfo info);

        void onCheckUpGradeOver();

        void onUpGradeError(String erroMsg);

        void showDownLoading();

        void hideDownLoading();

        void setProgressMax(int fileSize);

        /**
         * In the presenter, cpos is the size last reported by the downloader and totalSize is the
         * size from its begin callback.
         */
        void updateDownProgress(long cpos, long totalSize);

        void onApkDownError(String errorMsg);

        void onApkDownEnd(String filePath);

        void onStopFileDownLoader();

    }

    public static abstract class Presenter extends BasePresenter<View> {
        public abstract void checkUpGrade();

        public abstract void upGrade(UpdateInfo info);

        public abstract void stopFileDownLoader();
    }
}
