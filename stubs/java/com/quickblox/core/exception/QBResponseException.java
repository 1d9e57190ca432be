// Stand-in for the QuickBlox SDK class QBResponseException: a failed request with an HTTP-like status code.
package com.quickblox.core.exception;

public class QBResponseException extends Exception {

    private final int httpStatusCode;

    public QBResponseException(int httpStatusCode, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    @Override
    public String toString() {
        return "QBResponseException(" + httpStatusCode + "): " + getMessage();
    }
}
