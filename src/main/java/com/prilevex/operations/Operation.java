package com.prilevex.operations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.prilevex.AppContext;
import com.prilevex.AppPickPhotoEvent;
import com.prilevex.AppTakePhotoEvent;
import com.prilevex.tools.StreamHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera or gallery request that is waiting for its result. handle gives the photo as a file
 * path (null when there is none) to the current activity as AppTakePhotoEvent or
 * AppPickPhotoEvent.
 */
public class Operation {
	static final int TAKE_PHOTO = 1;
	static final int PICK_PHOTO = 2;
	private static final String STATE_KEY = "com.prilevex.operations.Operation";
	private static int pending;

	static void begin(int operation) {
		pending = operation;
	}

	public static void handle(Intent data, int resultCode) {
		int operation = pending;
		pending = 0;
		Activity activity = AppContext.getCurrentActivity();
		boolean ok = resultCode == Activity.RESULT_OK && data != null;
		if (operation == TAKE_PHOTO && activity instanceof AppTakePhotoEvent) {
			((AppTakePhotoEvent) activity).appTakePhoto(ok ? savePhoto(activity, data) : null);
		} else if (operation == PICK_PHOTO && activity instanceof AppPickPhotoEvent) {
			((AppPickPhotoEvent) activity).appPickPhoto(ok ? getPickedPath(activity, data.getData()) : null);
		}
	}

	public static void save(Bundle outState) {
		outState.putInt(STATE_KEY, pending);
	}

	public static void restore(Bundle savedInstanceState) {
		pending = savedInstanceState.getInt(STATE_KEY);
	}

	// The camera's picture comes as a bitmap in the "data" extra.
	private static String savePhoto(Context context, Intent data) {
		Bitmap bitmap = data.getParcelableExtra("data");
		if (bitmap == null) {
			return null;
		}
		File file = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			Log.w("Operation", "photo not saved", e);
			return null;
		}
	}

	// A file uri gives its path; any other is copied into the cache folder.
	private static String getPickedPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
		try {
			StreamHelper.copy(context.getContentResolver().openInputStream(uri), new FileOutputStream(file));
			return file.getAbsolutePath();
		} catch (Exception e) {
			Log.w("Operation", "picked photo not read", e);
			return null;
		}
	}
}
