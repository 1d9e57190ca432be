// Stand-in for the QuickBlox SDK interface QBChatDialogMessageSentListener: a message of ours was sent or failed.
package com.quickblox.chat.listeners;

import com.quickblox.chat.model.QBChatMessage;

public interface QBChatDialogMessageSentListener {

    void processMessageSent(String dialogId, QBChatMessage message);

    void processMessageFailed(String dialogId, QBChatMessage message);
}
