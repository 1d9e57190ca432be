package com.jallerio.handout;

import com.downloader.a_2;

/**
 * Receives progress, page and status events for a download.
 */
public interface DownloadListener {

    void onDownloadComplete(a_2 download);

    void onProgress(int progress);

    void onPageChanged(int current, int total);

    /**
     * Reports a failed download with a numeric code and two message texts.
     */
    void onDownloadError(int errorCode, String exception, String error);

    void onStatusChanged(int status);
}
