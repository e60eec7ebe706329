/*
 * Gets a service reply on the main thread: whether it succeeded, and the deserialized data, which
 * is null on failure.
 */
package com.prilevex.service;

public interface DataCallback<T> {
	void run(ServiceContext context, T data);
}
