// Stand-in for the QuickBlox SDK class QBChatException: an error reported by the chat connection.
package com.quickblox.chat.exception;

public class QBChatException extends Exception {

    public QBChatException(String message) {
        super(message);
    }
}
