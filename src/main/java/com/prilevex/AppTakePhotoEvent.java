package com.prilevex;

public interface AppTakePhotoEvent {
	void appTakePhoto(String filePath);
}
