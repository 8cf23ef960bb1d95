package com.mivinex.android.client.messagelibrary.utils;

public class StringUtil {
    /** true when s is neither null nor "" */
    public static boolean isNotNull(String s) {
        // The same test as the UpAndAu StringUtil; whitespace counts as content.
        return s != null && s.length() > 0;
    }
}
