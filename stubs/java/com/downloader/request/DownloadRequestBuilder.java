// Stand-in for PRDownloader's com.downloader.request.DownloadRequestBuilder: collects url, folder and file name, then builds the request.
package com.downloader.request;

public class DownloadRequestBuilder {
    private final String url, dirPath, fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * Unlike the library's builder, this one takes no tag, header or timeout.
     */
    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
