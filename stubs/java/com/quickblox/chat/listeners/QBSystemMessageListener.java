// Stand-in for the QuickBlox SDK interface QBSystemMessageListener: system (non-dialog) messages.
package com.quickblox.chat.listeners;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;

public interface QBSystemMessageListener {

    void processMessage(QBChatMessage message);

    void processError(QBChatException error, QBChatMessage message);
}
