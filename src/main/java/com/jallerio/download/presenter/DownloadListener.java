/*
 * Callbacks for a single download: start, byte progress, completion and error.
 */
package com.jallerio.download.presenter;

import com.downloader.Progress;

public interface DownloadListener {
    void onComplete();

    void onError();

    void onProgress(Progress progress);

    void onStart();
}
