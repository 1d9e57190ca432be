/*
 * Relays events from a DownloadRequesterImpl to a DownloadListener supplied by the caller.
 * startDownload registers this controller as the requester's listener, and each requester event is
 * passed on; an error is reported as onCancel.
 */
package com.jallerio.presenter.assessment;

import com.downloader.Progress;
import com.jallerio.download.presenter.DownloadRequester;
import com.jallerio.download.presenter.DownloadRequesterImpl;

public class DownloadController implements com.jallerio.download.presenter.DownloadListener {

    /**
     * Must be non-null, because events call it without a check.
     */
    DownloadListener listener;
    DownloadRequester requester;

    public DownloadController(DownloadListener listener) {
        this.listener = listener;
        this.requester = new DownloadRequesterImpl();
    }

    public void cancelDownload() {
        // Cancels through the same requester that startDownload used.
        requester.cancel();
    }

    public void startDownload(String fileUrl, String folderPath, String fileName) {
        requester.startDownload(this, fileUrl, folderPath, fileName);
    }

    @Override
    public void onError() {
        listener.onCancel();
    }

    @Override
    public void onComplete() {
        listener.onComplete();
    }

    @Override
    public void onProgress(Progress progress) {
        listener.onProgress(progress);
    }

    @Override
    public void onStart() {
        listener.onStart();
    }
}
