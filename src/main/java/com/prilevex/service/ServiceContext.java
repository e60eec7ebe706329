/*
 * Tells a DataCallback whether the request finished without any exception.
 */
package com.prilevex.service;

public class ServiceContext {
	private final boolean succeeded;

	ServiceContext(boolean succeeded) {
		this.succeeded = succeeded;
	}

	public boolean isSucceeded() {
		return succeeded;
	}
}
