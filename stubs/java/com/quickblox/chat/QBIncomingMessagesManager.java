// Stand-in for the QuickBlox SDK class QBIncomingMessagesManager: a chat user's listeners for messages in all their dialogs.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.core.LocalStore;

/** Bound to the chat user logged in when it was got; its listeners hear that user's incoming messages. */
public class QBIncomingMessagesManager {

    private final int userId;

    QBIncomingMessagesManager(int userId) {
        this.userId = userId;
    }

    public void addDialogMessageListener(QBChatDialogMessageListener listener) {
        LocalStore.get().addIncomingListener(userId, listener);
    }

    public void removeDialogMessageListrener(QBChatDialogMessageListener listener) {
        LocalStore.get().removeIncomingListener(userId, listener);
    }
}
