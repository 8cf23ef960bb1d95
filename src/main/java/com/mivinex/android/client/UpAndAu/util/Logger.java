/*
 * Static wrappers around android.util.Log, one pair per level, each gated by a private flag that
 * starts true. Overloads without a tag log under "VooleClient".
 */
package com.mivinex.android.client.UpAndAu.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "VooleClient";
	private static boolean debug_able = true;
	private static boolean info_able = true;
	private static boolean verbose = true;
	private static boolean error = true;
	
	public static void debug(String tag, String msg) {
		if(debug_able){
			Log.d(tag, msg);
		}
	}
	
	public static void debug(String msg) {
		if(debug_able){
			Log.d(TAG, msg);
		}
	}

	public static void info(String s) {
		if(info_able){
			Log.i(TAG, s);
		}
	}
	
	public static void info(String tag, String s) {
		if(info_able){
			Log.i(tag, s);
		}
	}
	
	public static void verbose(String s) {
		if(verbose){
			Log.v(TAG, s);
		}
	}
	
	public static void verbose(String tag, String s) {
		if(verbose){
			Log.v(tag, s);
		}
	}
	
	public static void error(String tag, String s) {
		if(error){
			Log.e(tag, s);
		}
	}
	
	public static void error(String s) {
		if(error){
			Log.e(TAG, s);
		}
	}
	
	/**
	 * Logs an empty message so that only the throwable and its stack trace appear.
	 */
	public static void error(Throwable e) {
		if(error){
			Log.e(TAG, "", e);
		}
	}
	
	public static void error(String s, Throwable e) {
		if(error){
			Log.e(TAG, s, e);
		}
	}

}
