/*
 * Called on the main thread by FileTransfer.download, with the saved file's absolute path or on
 * failure.
 */
package com.prilevex.filetransfer;

public interface InlineDownloadListener {
	void succeeded(String savedToPath);

	void failed();
}
