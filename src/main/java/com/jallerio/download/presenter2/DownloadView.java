/*
 * Download commands a presenter accepts: start one download by position, id, local path and url,
 * or cancel.
 */
package com.jallerio.download.presenter2;

import com.jallerio.handout.BasePresenter;

public interface DownloadView extends BasePresenter {

    void startDownload(int position, String id, String localPath, String url);

    void cancelDownload();
}
