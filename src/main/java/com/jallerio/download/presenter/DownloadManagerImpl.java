/*
 * Wraps PRDownloader to fetch a file into directory/fileName and report each stage to a handout
 * DownloadListener. Every callback is tagged with the caller's position, so one listener can track
 * many items. Progress is converted to a whole percentage before it is reported, and completion
 * reports the saved path together with the original uri.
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
import com.jallerio.handout.DownloadListener;
import com.jallerio.util.AppUtils;

import java.io.File;

public class DownloadManagerImpl implements DownloadManager {

    @Override
    public void cancelAll() {
        // This cancels every PRDownloader request in the process, not just the ones started
        // through this class.
        PRDownloader.cancelAll();
    }


    @Override
    public void startDownload(final DownloadListener downloadListener, final int position, String uri, final String directory, final String fileName) {

        // The uri is encoded by AppUtils.encodeUrl for the download itself, while the completion
        // callback later receives the unencoded uri.
        final DownloadRequest downloadRequest = PRDownloader.download(AppUtils.encodeUrl(uri), directory, fileName).build();

        downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
                // Both start and resume report only the position, with no byte counts.
                downloadListener.onProgress(position);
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
                // A cancel is reported as a status change for the position, not as an error.
                downloadListener.onStatusChanged(position);

            }
        });

        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Multiplying by 100 before dividing keeps the integer precision, for example 512
                // of 2048 bytes gives 25. The values are long, so the product does not overflow
                // for normal file sizes. A totalBytes of 0 or less means the size is unknown, so
                // no percentage is reported.
                if (progress.totalBytes <= 0) {
                    return;
                }
                int percentCompletion = (int) ((progress.currentBytes * 100) / progress.totalBytes);

                downloadListener.onPageChanged(position, percentCompletion);
            }
        });

        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // The path uses the platform separator; directory "/files" and fileName "a.pdf"
                // give "/files/a.pdf".
                downloadListener.onDownloadComplete(position, directory + File.separator + fileName, uri);

            }

            @Override
            public void onError(com.downloader.Error downloadFile) {
                downloadListener.onDownloadError(downloadFile);
            }
        });
    }
}
