package com.prilevex;

public interface AppPickPhotoEvent {
	void appPickPhoto(String filePath);
}
