/*
 * Starts position-tagged downloads and cancels all of them; its listener type comes from the
 * handout package.
 */
package com.jallerio.download.presenter;

import com.jallerio.handout.DownloadListener;

public interface DownloadManager {
    void cancelAll();

    void startDownload(DownloadListener downloadListener, int position, String uri, String directory, String fileName);
}
