package com.prilevex.controls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sets the picture of an ImageBox. A URL picture is fetched on a background thread and shown on
 * the main thread, unless another picture was asked for meanwhile; a failure leaves the picture
 * shown before.
 */
public class ImageSource {
	private static final ExecutorService loader = Executors.newFixedThreadPool(3);
	private final ImageView view;
	private String url;

	ImageSource(ImageView view) {
		this.view = view;
	}

	public void setImageResourceID(int resourceID) {
		url = null;
		view.setImageResource(resourceID);
	}

	public void setImageFilePath(String path) {
		url = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A camera photo is scaled down to at most 1024 pixels a side.
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > 1024 || options.outHeight / options.inSampleSize > 1024) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}

	/** defaultResourceID, when not null, is shown until the picture arrives or if it fails. */
	public void setImageUrl(final String url, Integer defaultResourceID) {
		this.url = url;
		if (defaultResourceID != null) {
			view.setImageResource(defaultResourceID);
		}
		if (url == null || url.length() == 0) {
			return;
		}
		loader.execute(new Runnable() {

			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						if (bitmap != null && url.equals(ImageSource.this.url)) {
							view.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
