/*
 * Wraps one shared QBChatService in a process-wide singleton, configures it once, then passes
 * login, logout, listener and message-manager calls straight through to it. The static field is
 * built when the class loads, so the constructor's settings are applied before getInstance first
 * returns. These settings are stream management, a 10 second packet reply timeout, and a builder
 * with a 60 second socket read timeout, keep-alive and TLS. Every other method forwards directly
 * to the stored service and keeps no state of its own.
 */
package com.jallerio.chat.manager;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBIncomingMessagesManager;
import com.quickblox.chat.QBSystemMessagesManager;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.ConnectionListener;

public class ChatSessionManager {
    /**
     * Created eagerly at class initialisation, so the configuration below runs exactly once per
     * class load.
     */
    private static ChatSessionManager instance = new ChatSessionManager();
    private QBChatService chatService;

    /**
     * Private, so callers can only reach the service through getInstance and all share this one
     * configured QBChatService.
     */
    private ChatSessionManager() {
        this.chatService = QBChatService.getInstance();

        // Enable Stream Management
        chatService.setUseStreamManagement(true);
        QBChatService.setDefaultPacketReplyTimeout(10000); // 10 seconds
        QBChatService.ConfigurationBuilder builder = new QBChatService.ConfigurationBuilder();
        builder.setSocketTimeout(60); //Sets chat socket's read timeout in seconds
        builder.setKeepAlive(true); //Sets connection socket's keepAlive option.
        builder.setUseTls(true); //Sets the TLS security mode used when making the connection.
        // The builder is registered through a static setter on QBChatService, so its settings are
        // global to the chat service rather than tied to this object.
        QBChatService.setConfigurationBuilder(builder);
    }

    /**
     * Returns the eagerly built instance; the null branch runs only if the field has been cleared,
     * and it is not synchronised.
     */
    public static ChatSessionManager getInstance() {
        if (instance == null) {
            instance = new ChatSessionManager();
        }

        return instance;
    }

    public void addConnectionListener(ConnectionListener listener) {
        chatService.addConnectionListener(listener);
    }

    public QBUser getUser() {
        return chatService.getUser();
    }

    public QBIncomingMessagesManager getIncomingMessagesManager() {
        return chatService.getIncomingMessagesManager();
    }

    public QBChatService getChatService() {
        return chatService;
    }

    public QBSystemMessagesManager getSystemMessagesManager() {
        return chatService.getSystemMessagesManager();
    }

    public boolean isLoggedIn() {
        return chatService.isLoggedIn();
    }

    public void login(QBUser user, QBEntityCallback<QBUser> callback) {
        chatService.login(user, callback);
    }

    /**
     * Any exception from the underlying logout is printed and swallowed, so callers get no signal
     * that logout failed.
     */
    public void logout() {
        try {
            chatService.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        chatService.removeConnectionListener(listener);
    }
}
