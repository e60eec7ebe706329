/*
 * Describes one service call, built fluently from an operation name, a return type and arguments,
 * and runs it with whenDone. whenDone posts the serialized arguments to the base address plus the
 * operation name on a new thread. It then hands the deserialized reply and a success flag to the
 * callback on the main thread. returns and with must come before whenDone, because call reads
 * those fields on the background thread.
 */
package com.prilevex.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prilevex.serialization.JsonDeserializer;
import com.prilevex.serialization.JsonSerializer;
import com.prilevex.tools.StreamHelper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceRequest {
	private final String operation;
	private Class<?> returnType;
	/**
	 * Empty by default, so a request made without with sends "[]".
	 */
	private Object[] args = new Object[0];

	ServiceRequest(String operation) {
		this.operation = operation;
	}

	// The result type; for a list reply, its element type.
	public ServiceRequest returns(Class<?> type) {
		returnType = type;
		return this;
	}

	public ServiceRequest with(Object... args) {
		// The arguments are replaced, not added to: with(a).with(b) sends only b.
		this.args = args;
		return this;
	}

	/**
	 * Posts the arguments as a JSON array to the operation's address on a background thread and
	 * runs the callback on the main thread.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void whenDone(final DataCallback callback) {
		// The address is read on the calling thread, so a failure there throws to the caller and
		// never reaches the callback.
		final String url = ServiceClient.getAddress() + operation;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Object data = null;
				boolean succeeded = false;
				try {
					// Any exception, such as a timeout, a non-200 status or a bad reply, leaves
					// succeeded false and data null.
					data = call(url);
					succeeded = true;
				} catch (Exception e) {
					Log.w("ServiceRequest", operation + " failed", e);
				}
				final ServiceContext context = new ServiceContext(succeeded);
				final Object result = data;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.run(context, result);
					}
				});
			}
		}).start();
	}

	private Object call(String url) throws Exception {
		// The body is serialized before connecting, so a serialization error fails the call
		// without any network traffic.
		byte[] body = new JsonSerializer().serialize(args).getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			// Closing the stream ends the body; getResponseCode then waits for the reply.
			int status = connection.getResponseCode();
			if (status != 200) {
				// For example, a status of 500 becomes an exception, and the callback gets
				// succeeded false.
				throw new Exception("HTTP " + status);
			}
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			StreamHelper.copy(connection.getInputStream(), text);
			Object data = new JsonDeserializer().deserialize(text.toString("UTF-8"), returnType);
			// Text that is not JSON, such as "null", gives no data unless a String was asked for.
			return data instanceof String && returnType != String.class ? null : data;
		} finally {
			connection.disconnect();
		}
	}
}
