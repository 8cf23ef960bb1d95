package com.mivinex.android.client.UpAndAu.constants;

/**
 * Shared state of the upgrade library, written by the last AppUpgradeAuxiliaryer built.
 */
public class AuxiliaryConstants {
	/** 升级检测接口Host, ends with "/" */
	public static String Host = "http://upgrade.example:15414/mmserver/";
	/**
	 * Every field here is static, so a new builder overwrites the values for all existing users.
	 */
	public static String oemId;
	public static String appId;
	public static String packagename;
	public static String hid;
	public static String uid;
	public static String localIp;
	public static String sn;
	public static String sendtime;
	/**
	 * Starts as an empty string while the other fields start as null, so an unset check must
	 * handle both.
	 */
	public static String checkVersionUrlReRequest = "";
	public static String downLoadUrl;
}
