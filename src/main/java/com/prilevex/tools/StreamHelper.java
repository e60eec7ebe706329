/*
 * Copies an input stream to an output stream in 8192-byte chunks.
 */
package com.prilevex.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamHelper {
	// Copies everything and closes both streams.
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			// Both streams are closed even when a read or write fails, so callers must not use
			// them again after copy.
			in.close();
			out.close();
		}
	}
}
