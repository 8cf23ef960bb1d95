// Stand-in for com.blankj:utilcode (not served here): only the members this app calls.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    /** True if dirPath is now an existing directory (created with its parents when missing). */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) return false;
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
