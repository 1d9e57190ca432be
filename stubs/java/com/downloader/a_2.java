// Stand-in for PRDownloader's error class under its obfuscated name com.downloader.a_2 (= com.downloader.Error).
package com.downloader;

public class a_2 {
    final boolean serverError;
    final boolean connectionError;
    final int responseCode;
    final String message;

    public a_2(boolean serverError, boolean connectionError, int responseCode, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return (serverError ? "server error " + responseCode : connectionError ? "connection error" : "error") + ": " + message;
    }
}
