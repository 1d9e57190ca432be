// Stand-in for PRDownloader's com.downloader.Error (the same class the app also names com.downloader.a_2).
package com.downloader;

public class Error extends a_2 {
    public Error(boolean serverError, boolean connectionError, int responseCode, String message) {
        super(serverError, connectionError, responseCode, message);
    }
}
