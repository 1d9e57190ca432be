/*
 * Request side of the chat screen: the calls a screen makes to start chat work, implemented by
 * ChatPresenter and by the ChatManager singleton.
 */
package com.jallerio.chat.presenter;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;
import com.jallerio.handout.BasePresenter;

import java.util.List;

public interface ChatView extends BasePresenter {

    void loadDialog(QBChatDialog instance);
    void sendMessage(String s, QBChatMessage m);
    void loadMessages(List<Integer> occupants);
    void loadDialogs(QBRequestGetBuilder requestBuilder);
    void connectChat();
    void addOccupant(QBChatDialog c, QBUser u);
    /**
     * Both implementations pass SkipPage straight through to loadMessagesPage.
     */
    void markDialogRead(QBChatDialog c, int SkipPage);
    void loginChat(QBUser user);
    void createDialog(String s);
    void disconnectChat();
    void deleteDialog(String s);
}
