package com.mivinex.android.client.UpAndAu.model.parser;

import com.mivinex.android.client.UpAndAu.model.UpdateInfo;

/** Entry point of the library's requests. */
public class VooleData {
	private static VooleData instance;

	/**
	 * Synchronized lazy init, so concurrent first calls still share one instance.
	 */
	public static synchronized VooleData getInstance() {
		if (instance == null) {
			instance = new VooleData();
		}
		return instance;
	}

	/** GETs url and parses the JSON reply; null when the request or reading fails. */
	public UpdateInfo parseUpdateInfo(String url) {
		// A new parser on each call, so separate calls share no parser state.
		return new UpdateInfoParser().ParseUrl(url);
	}
}
