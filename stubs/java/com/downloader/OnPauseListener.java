// Stand-in for PRDownloader's com.downloader.OnPauseListener.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
