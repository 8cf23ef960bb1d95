/*
 * Builds version-check URLs by appending URL-encoded parameters to AuxiliaryConstants.Host, read
 * at call time so a changed Host applies to the next URL.
 */
package com.mivinex.android.client.UpAndAu.util;

import com.mivinex.android.client.UpAndAu.constants.AuxiliaryConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Builds the request URLs on AuxiliaryConstants.Host. */
public class UrlListUtil {

	public static String getVersionCheckUrl(String oemId, String pkgName, String hid, String currentVer, String appId) {
		// E.g. oemId "a b" becomes "oemid=a+b"; each value is encoded on its own, so "&" inside a
		// value cannot split the query.
		return AuxiliaryConstants.Host + "upgrade/versionCheck.do?oemid=" + encode(oemId) + "&packagename=" + encode(pkgName)
				+ "&hid=" + encode(hid) + "&version=" + encode(currentVer) + "&appid=" + encode(appId);
	}

	/** The version check URL with the user id added as uid. */
	public static String getVersionCheckUrlForReport(String oemId, String pkgName, String hid, String currentVer, String appId, String userID) {
		return getVersionCheckUrl(oemId, pkgName, hid, currentVer, appId) + "&uid=" + encode(userID);
	}

	/**
	 * A null argument makes URLEncoder throw NullPointerException instead of producing "null".
	 */
	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch does not run in
			// practice.
			throw new RuntimeException(e);
		}
	}
}
