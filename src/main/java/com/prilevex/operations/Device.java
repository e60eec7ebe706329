package com.prilevex.operations;

import android.content.Intent;
import android.provider.MediaStore;

import com.prilevex.AppContext;

/**
 * Starts the camera or the gallery for a result from the current activity, which must pass its
 * onActivityResult to Operation.handle.
 */
public class Device {
	public void takePhoto() {
		Operation.begin(Operation.TAKE_PHOTO);
		AppContext.getCurrentActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
				Operation.TAKE_PHOTO);
	}

	public void pickPhoto() {
		Operation.begin(Operation.PICK_PHOTO);
		AppContext.getCurrentActivity().startActivityForResult(
				new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Operation.PICK_PHOTO);
	}
}
