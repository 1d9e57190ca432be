/*
 * Download lifecycle events; DownloadController reports errors through onCancel.
 */
package com.jallerio.presenter.assessment;

import com.downloader.Progress;

public interface DownloadListener {

    void onStart();
    void onCancel();
    void onProgress(Progress progress);
    void onComplete();
}
