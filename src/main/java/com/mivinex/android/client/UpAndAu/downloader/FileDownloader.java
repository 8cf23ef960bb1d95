/*
 * Copies one HTTP resource into a local file on a new worker thread and reports to the listener
 * through a main-looper Handler. download() starts the transfer; stopFileDownLoader() sets a
 * volatile flag that ends the copy loop and, because post() checks the flag again on the main
 * thread, also drops callbacks already queued. Without a stop, a successful run sends begin, then
 * progress, then end.
 */
package com.mivinex.android.client.UpAndAu.downloader;

import android.os.Handler;
import android.os.Looper;

import com.mivinex.android.client.UpAndAu.constants.AuxiliaryConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads downloadUrl (absolute, or relative to AuxiliaryConstants.Host) to fileSaveDir/fileName
 * on one background thread; threadNum, fid and currentVersion are not used.
 */
public class FileDownloader {
	private final String downloadUrl, fileSaveDir, fileName;
	private final FileDownLoaderListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean stopped;

	public FileDownloader(String downloadUrl, String fileSaveDir, String fileName, int threadNum,
			String fid, String currentVersion, FileDownLoaderListener listener) {
		this.downloadUrl = downloadUrl;
		this.fileSaveDir = fileSaveDir;
		this.fileName = fileName;
		this.listener = listener;
	}

	public void download() {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// Resolves against Host: with Host ending in "/", "apk/a.apk" appends to its
					// path, while an absolute URL replaces Host entirely.
					conn = (HttpURLConnection) new URL(new URL(AuxiliaryConstants.Host), downloadUrl).openConnection();
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						error("HTTP " + conn.getResponseCode());
						return;
					}
					// -1 when the server sends no length; then done never equals fileSize and only
					// the 200 ms timer drives progress.
					final int fileSize = conn.getContentLength();
					post(new Runnable() {
						public void run() { listener.onFileDownLoadBegin(fileSize); }
					});
					File dir = new File(fileSaveDir);
					dir.mkdirs();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(new File(dir, fileName));
					byte[] buf = new byte[8192];
					int n, done = 0;
					long last = 0;
					try {
						while (!stopped && (n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							done += n;
							long now = System.currentTimeMillis();
							// last starts at 0, so the first chunk always reports; after that at
							// most one progress post per 200 ms, plus one when done reaches
							// exactly fileSize.
							if (now - last >= 200 || done == fileSize) {
								last = now;
								final int size = done;
								post(new Runnable() {
									public void run() { listener.onFileDownLoadProgress(size); }
								});
							}
						}
					} finally {
						out.close();
						in.close();
					}
					if (!stopped) {
						post(new Runnable() {
							public void run() { listener.onFileDownLoadEnd(); }
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					error(e.toString());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/** Stops the transfer; no further listener calls are made. */
	public void stopFileDownLoader() {
		stopped = true;
	}

	private void error(final String msg) {
		post(new Runnable() {
			public void run() { listener.onFileDownLoadError(msg); }
		});
	}

	private void post(final Runnable r) {
		handler.post(new Runnable() {
			public void run() {
				// Checked at delivery, not at posting, so a stop between the two still silences
				// the callback.
				if (!stopped) {
					r.run();
				}
			}
		});
	}
}
