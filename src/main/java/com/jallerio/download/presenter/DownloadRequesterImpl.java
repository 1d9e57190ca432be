/*
 * Wraps PRDownloader for one download at a time and forwards its events to this package's
 * DownloadListener. The id returned when the download starts is kept so that cancel can stop it. A
 * cancel reaches the listener as onError, the same way a failed download does.
 */
package com.jallerio.download.presenter;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;

public class DownloadRequesterImpl implements DownloadRequester {

    /**
     * Holds the id from the latest start. It is 0 until a download starts and is overwritten by
     * each new one, so cancel stops only the newest.
     */
    int downloadId;

    @Override
    public void cancel() {
        PRDownloader.cancel(downloadId);
    }


    @Override
    public void startDownload(final DownloadListener downloadListener, String uri, String directory, String fileName) {

        // Unlike DownloadManagerImpl, this passes the uri to PRDownloader without encoding it.
        DownloadRequest downloadRequest = PRDownloader.download(uri, directory, fileName).build();

        downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {

                downloadListener.onStart();
            }
        });

        downloadRequest.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {

            }
        });

        downloadRequest.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                downloadListener.onError();
            }
        });

        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // The raw Progress is forwarded unchanged, so any percentage math is left to the
                // listener.
                downloadListener.onProgress(progress);
            }
        });

        downloadId = downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                downloadListener.onComplete();
            }

            @Override
            public void onError(com.downloader.Error downloadFile) {
                downloadListener.onError();
            }
        });
    }

}
