package com.jallerio.download.presenter;

import com.jallerio.ui.views.FileDownloadListener;

/**
 * Starts file downloads and reports their progress by list position, so several can run at once.
 */
public interface DownloadManager {
    void cancelAll();

    void startDownload(FileDownloadListener downloadListener, int position, String uri, String directory, String fileName);
}
