// Stand-in for PRDownloader's com.downloader.PRDownloader: entry point that builds downloads and pauses, resumes or cancels them by id.
package com.downloader;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequest r = DownloadRequest.get(downloadId);
        if (r != null) r.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest r = DownloadRequest.get(downloadId);
        if (r != null) r.resume();
    }

    public static void cancel(int downloadId) {
        DownloadRequest r = DownloadRequest.get(downloadId);
        if (r != null) r.cancel();
    }

    public static void cancelAll() {
        for (DownloadRequest r : DownloadRequest.active()) r.cancel();
    }
}
