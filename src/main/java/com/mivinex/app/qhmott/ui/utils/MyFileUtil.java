/*
 * Writes a whole string to a named file under a settable directory, replacing any file already
 * there. writeStringToFile builds the path from the shared static filePath. checkFile then makes
 * the parent directory, and deleteAndCreateNewFile removes and recreates the file; the bytes are
 * written only when both succeed. A failure at any step is logged and reported as false rather
 * than thrown.
 */
package com.mivinex.app.qhmott.ui.utils;

import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyFileUtil {

    private final static String TAG = "MyFileUtil";
    /**
     * Shared by every write; setFilePath changes the directory for all later calls but does not
     * move files already written.
     */
    private static String filePath = Environment.getExternalStorageDirectory() + File.separator + "qhmott_log";

    public static String getFilePath() {
        return filePath;
    }

    public static void setFilePath(String filePath) {
        MyFileUtil.filePath = filePath;
    }

    /**
     * file delete and create
     */
    private static boolean deleteAndCreateNewFile(File file) {
        boolean result = false;
        if (file.exists()) {
            boolean deleteResult = file.delete();
            if (deleteResult) {
                LogUtils.i(TAG, "file delete done");
            } else {
                LogUtils.e(TAG, "file delete fail");
                // Returning here leaves the old file in place, since createNewFile would return
                // false for an existing file anyway.
                return result;
            }
        }
        try {
            result = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean checkFile(File file) {
        boolean result = false;
        // Because deleteAndCreateNewFile runs after this, any existing content is discarded before
        // writing.
        boolean createResult = FileUtils.createOrExistsDir(file.getParent());
        if (createResult) {
            if (deleteAndCreateNewFile(file)) {
                return true;
            } else {
                LogUtils.e(TAG, "file create fail");
            }
        } else {
            LogUtils.e(TAG, "fileDir create fail");
        }
        return result;
    }

    public static boolean writeStringToFile(String fileName, String str) {
        boolean result = false;
        File file = new File(filePath + File.separator + fileName);
        if (checkFile(file)) {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int start = 0;
                // The length is counted in bytes of the platform default charset, not in chars;
                // for example, 2500 bytes are written as chunks of 1024, 1024 and 452.
                int strLength = str.getBytes().length;
                while (strLength > 0) {
                    int chunkLength;
                    if (strLength < 1024) {
                        chunkLength = strLength;
                    } else {
                        chunkLength = 1024;
                    }
                    System.arraycopy(str.getBytes(), start, buffer, 0, chunkLength);
                    start += chunkLength;
                    strLength -= chunkLength;
                    fileOutputStream.write(buffer, 0, chunkLength);
                    fileOutputStream.flush();
                }
                LogUtils.i(TAG, "file write done");
                // The early return skips the failure log, so result stays false only after an
                // exception or a failed checkFile.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.e(TAG, "writeStringToFile fail");
        }
        return result;
    }

}
