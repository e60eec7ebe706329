/*
 * Downloads a URL on a new thread for each call and reports the result back on the main thread.
 * The body is written to a file in the cache folder under the caller's name, and an existing file
 * of that name is overwritten.
 */
package com.prilevex.filetransfer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prilevex.AppContext;
import com.prilevex.tools.StreamHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileTransfer {
	/**
	 * Gets the url on a background thread into the app's cache folder under the given name, then
	 * tells the listener on the main thread.
	 */
	public void download(final String url, String name, final InlineDownloadListener listener) {
		final File file = new File(AppContext.getContext().getCacheDir(), name);
		// Bound to the main looper, so the listener runs on the main thread whatever thread called
		// download.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean succeeded = false;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					try {
						connection.setConnectTimeout(15000);
						connection.setReadTimeout(30000);
						// Only 200 counts; any other status, such as 204 or 404, reports failed
						// and writes no file.
						if (connection.getResponseCode() == 200) {
							StreamHelper.copy(connection.getInputStream(), new FileOutputStream(file));
							succeeded = true;
						}
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					Log.w("FileTransfer", "download failed: " + url, e);
				}
				// The flag is copied to a final local so the posted Runnable can read it.
				final boolean done = succeeded;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (done) {
							listener.succeeded(file.getAbsolutePath());
						} else {
							listener.failed();
						}
					}
				});
			}
		}).start();
	}
}
