/*
 * Bridges a download manager to a PositionCallbacks screen. startDownload and cancelDownload go to
 * a DownloadManagerImpl created for each instance, which reports back through DownloadListener,
 * and each report is forwarded to the callbacks under a differently named method, for example
 * onProgress to onPositionSelected. The class is abstract, leaving any interface methods it does
 * not implement to subclasses such as MaterialPresenter.
 */
package com.jallerio.download.presenter2;

import com.jallerio.download.presenter.DownloadManager;
import com.jallerio.download.presenter.DownloadManagerImpl;
import com.jallerio.handout.BasePresenter;
import com.jallerio.handout.DownloadListener;
import com.jallerio.chat.view.PositionCallbacks;

public abstract class DownloadPresenter implements BasePresenter, DownloadView, DownloadListener {

    private PositionCallbacks presenter;
    private DownloadManager downloadManager;

    public DownloadPresenter(PositionCallbacks presenter) {
        this.presenter = presenter;
        this.downloadManager = new DownloadManagerImpl();
    }

    @Override
    public void startDownload(int position, String id, String localPath, String url) {
        // Passing this as the listener makes status, progress and completion for this download
        // come back to the methods below.
        downloadManager.startDownload(this, position, id, localPath, url);
    }

    @Override
    public void cancelDownload() {
        // cancelAll is used, so no position or id is needed and every download of this manager is
        // cancelled.
        downloadManager.cancelAll();
    }

    @Override
    public void onDownloadError(com.downloader.Error error) {

    }

    @Override
    public void onStatusChanged(int status) {
        // The status value is forwarded unchanged to onPositionRemoved; the callback decides what
        // each value means.
        if (presenter != null) {
            presenter.onPositionRemoved(status);
        }
    }

    @Override
    public void onPageChanged(int progress, int total) {
        if (presenter != null) {
            presenter.onRangeChanged(progress, total);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (presenter != null) {
            presenter.onPositionSelected(progress);
        }
    }

    /**
     * The position, saved file and url are passed through in the same order.
     */
    @Override
    public void onDownloadComplete(int position, String filePath, String url) {
        if (presenter != null) {
            presenter.onLabelChanged(position, filePath, url);
        }
    }
}
