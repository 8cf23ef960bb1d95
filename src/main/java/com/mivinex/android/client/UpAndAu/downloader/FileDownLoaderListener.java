package com.mivinex.android.client.UpAndAu.downloader;

/** Called on the main thread. */
public interface FileDownLoaderListener {
	/**
	 * fileSize is the Content-Length, which is -1 when the server sends none.
	 */
	void onFileDownLoadBegin(int fileSize);

	/** @param size bytes downloaded so far */
	void onFileDownLoadProgress(int size);

	void onFileDownLoadEnd();

	void onFileDownLoadError(String errorMsg);
}
