/*
 * Fixed version string; as a compile-time constant, callers compile its value in.
 */
package com.mivinex.android.client.UpAndAu.constants;

public class VersionConstants {
	/** 升级模块版本号 */
	public static final String currentVersion = "1.0";
}
