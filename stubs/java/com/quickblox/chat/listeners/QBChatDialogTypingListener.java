// Stand-in for the QuickBlox SDK interface QBChatDialogTypingListener: another occupant starts/stops typing.
package com.quickblox.chat.listeners;

public interface QBChatDialogTypingListener {

    void processUserIsTyping(String dialogId, Integer userId);

    void processUserStopTyping(String dialogId, Integer userId);
}
