/*
 * Starts service requests and supplies the base address they are posted to. The address is read
 * from a raw resource, trimmed, and kept in a static field. getAddress is synchronized, so
 * concurrent first calls read the resource only once.
 */
package com.prilevex.service;

import android.content.Context;

import com.prilevex.AppContext;
import com.prilevex.tools.StreamHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ServiceClient {
	private static String address;

	public ServiceRequest request(String operation) {
		return new ServiceRequest(operation);
	}

	/**
	 * The service address, read from res/raw/service_metadata, such as "http://127.0.0.1:18080/".
	 */
	public static synchronized String getAddress() {
		if (address == null) {
			Context context = AppContext.getContext();
			// getIdentifier looks the resource up by name at run time; if it is missing the id is
			// 0, and openRawResource then throws Resources.NotFoundException, which is not caught
			// here.
			int id = context.getResources().getIdentifier("service_metadata", "raw", context.getPackageName());
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				StreamHelper.copy(context.getResources().openRawResource(id), bytes);
				address = bytes.toString("UTF-8").trim();
			} catch (IOException e) {
				// After a read error the address stays null, so the next call tries again.
				throw new RuntimeException(e);
			}
		}
		return address;
	}
}
