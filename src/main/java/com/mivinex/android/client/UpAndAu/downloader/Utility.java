/*
 * Passes a message to Logger.debug under the fixed tag "Utility".
 */
package com.mivinex.android.client.UpAndAu.downloader;

import com.mivinex.android.client.UpAndAu.util.Logger;

public class Utility {
	public static void log(String msg) {
		Logger.debug("Utility", msg);
	}
}
