/*
 * Starts a single download into a directory and file name, and cancels it.
 */
package com.jallerio.download.presenter;

public interface DownloadRequester {
    void cancel();

    void startDownload(DownloadListener downloadListener, String uri, String directory, String fileName);
}
