// Stand-in for the QuickBlox SDK class QBSystemMessagesManager: a chat user's listeners for system messages.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBSystemMessageListener;
import com.quickblox.core.LocalStore;

/** Bound to the chat user logged in when it was got. */
public class QBSystemMessagesManager {

    private final int userId;

    QBSystemMessagesManager(int userId) {
        this.userId = userId;
    }

    public void addSystemMessageListener(QBSystemMessageListener listener) {
        // Nothing in the store ever calls these listeners, so no system message reaches them.
        LocalStore.get().addSystemListener(userId, listener);
    }

    public void removeSystemMessageListener(QBSystemMessageListener listener) {
        LocalStore.get().removeSystemListener(userId, listener);
    }
}
