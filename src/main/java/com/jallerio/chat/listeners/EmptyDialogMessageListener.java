/*
 * Implements the dialog message listener with two empty callbacks, so messages and errors
 * delivered to it cause no action.
 */
package com.jallerio.chat.listeners;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.model.QBChatMessage;

public class EmptyDialogMessageListener   implements QBChatDialogMessageListener {
    @Override
    public void processMessage(String s, QBChatMessage qbChatMessage,Integer dialogOccupants) {

    }

    @Override
    public void processError(String s, QBChatException e, QBChatMessage qbChatMessage,Integer dialogOccupants) {

    }
}
