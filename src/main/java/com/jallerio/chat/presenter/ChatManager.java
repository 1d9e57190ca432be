/*
 * Process-wide ChatView implementation that forwards each chat request to the shared
 * NoOpChatCallbacks object. The single instance is built when the class loads, and its constructor
 * caches NoOpChatCallbacks.getInstance() once. Every request method calls one method on that
 * object and passes noOpCallbacks.getCallbacks() as the result target, so results go wherever
 * getCallbacks() points at that moment, not to this class.
 */
package com.jallerio.chat.presenter;

import com.jallerio.chat.NoOpChatCallbacks;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import java.util.List;

public class ChatManager implements ChatView {

    /**
     * Eager singleton with a private constructor, so callers obtain it only through getInstance().
     */
    private static final ChatManager instance = new ChatManager();
    private NoOpChatCallbacks noOpCallbacks;

    private ChatManager() {
        noOpCallbacks = NoOpChatCallbacks.getInstance();
    }

    public static ChatManager getInstance() {
        return instance;
    }

    @Override
    public void loadDialog(QBChatDialog dialog) {
        // getCallbacks() is called again on every request rather than being stored in a field
        // here.
        noOpCallbacks.loadMessages2(dialog, noOpCallbacks.getCallbacks());
    }

    @Override
    public void sendMessage(String messageText, QBChatMessage message) {
        noOpCallbacks.sendMessage(messageText, message, noOpCallbacks.getCallbacks());
    }

    @Override
    public void loadMessages(List<Integer> occupants) {
        noOpCallbacks.loadUsersByIds2(occupants, noOpCallbacks.getCallbacks());
    }

    @Override
    public void loadDialogs(QBRequestGetBuilder requestBuilder) {
        noOpCallbacks.loadUsers(requestBuilder, noOpCallbacks.getCallbacks());
    }

    @Override
    public void connectChat() {
        noOpCallbacks.connect(noOpCallbacks.getCallbacks());
    }

    @Override
    public void addOccupant(QBChatDialog c, QBUser u) {
        noOpCallbacks.addUserToDialog(c, u, noOpCallbacks.getCallbacks());
    }

    @Override
    public void markDialogRead(QBChatDialog c, int SkipPage) {
        noOpCallbacks.loadMessagesPage(c, SkipPage, noOpCallbacks.getCallbacks());
    }

    @Override
    public void loginChat(QBUser user) {
        noOpCallbacks.loginUser(user, noOpCallbacks.getCallbacks());
    }

    @Override
    public void createDialog(String s) {
        noOpCallbacks.loadUsersByName(s, noOpCallbacks.getCallbacks());
    }

    @Override
    public void disconnectChat() {
        noOpCallbacks.loadDialogs2(noOpCallbacks.getCallbacks());
    }

    @Override
    public void deleteDialog(String s) {
        noOpCallbacks.loadDialogById(s, noOpCallbacks.getCallbacks());
    }

    @Override
    public void onDestroy() {

    }
}
