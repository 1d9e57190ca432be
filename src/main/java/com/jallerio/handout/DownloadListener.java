package com.jallerio.handout;

import com.downloader.Error;

/**
 * Receives progress, page and status events for a download.
 */
public interface DownloadListener {

    void onDownloadError(Error error);

    void onProgress(int progress);

    void onPageChanged(int current, int total);

    /**
     * Reports a finished download: its position, the saved file and the url it came from.
     */
    void onDownloadComplete(int position, String filePath, String url);

    void onStatusChanged(int status);
}
