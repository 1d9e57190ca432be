// Stand-in for the QuickBlox SDK class QBChatService: the chat (XMPP) login, its connection listeners and message managers.
package com.quickblox.chat;

import android.os.Bundle;

import com.quickblox.core.LocalStore;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One chat login per process. Logging in as another user replaces the current one (how a test acts
 * as a second user); the store keeps each user's listeners, so the first user still hears messages.
 */
public class QBChatService {

    private static final QBChatService INSTANCE = new QBChatService();
    private static int defaultPacketReplyTimeout;
    private static ConfigurationBuilder configurationBuilder;

    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile QBUser user;
    private boolean useStreamManagement;

    public static QBChatService getInstance() {
        return INSTANCE;
    }

    /** Milliseconds. */
    public static void setDefaultPacketReplyTimeout(int timeout) {
        defaultPacketReplyTimeout = timeout;
    }

    /**
     * The builder is only stored and never read, so its socket timeout, keep-alive and TLS
     * settings have no effect here, unlike the SDK, which applies them to its XMPP connection.
     */
    public static void setConfigurationBuilder(ConfigurationBuilder builder) {
        configurationBuilder = builder;
    }

    public void setUseStreamManagement(boolean useStreamManagement) {
        // Stored but never read, so nothing here changes with stream management on or off.
        this.useStreamManagement = useStreamManagement;
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** The logged-in chat user (with its password), or null. */
    public QBUser getUser() {
        return user;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /** Null when nobody is logged in. */
    public QBIncomingMessagesManager getIncomingMessagesManager() {
        QBUser current = user;
        return current != null ? new QBIncomingMessagesManager(current.getId()) : null;
    }

    /** Null when nobody is logged in. */
    public QBSystemMessagesManager getSystemMessagesManager() {
        QBUser current = user;
        return current != null ? new QBSystemMessagesManager(current.getId()) : null;
    }

    /**
     * On the main looper: checks the user's id, login or e-mail and password (401 otherwise), makes it
     * the chat and session user, tells the connection listeners, then the callback.
     */
    public void login(final QBUser loginUser, final QBEntityCallback<QBUser> callback) {
        // No network connection is made: the password is checked against the in-memory store,
        // where the SDK would connect and log in to the chat server.
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                QBUser chatUser;
                try {
                    chatUser = LocalStore.get().chatLogin(loginUser);
                } catch (QBResponseException e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                    return;
                }
                user = chatUser;
                XMPPConnection connection = connection();
                for (ConnectionListener listener : connectionListeners) {
                    listener.connected(connection);
                    listener.authenticated(connection, false);
                }
                if (callback != null) {
                    callback.onSuccess(chatUser, new Bundle());
                }
            }
        });
    }

    /** Ends the chat login and the session at once; the connection listeners hear of it on the main looper. */
    public void logout() {
        if (user == null) {
            return;
        }
        user = null;
        LocalStore.get().chatLogout();
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionListener listener : connectionListeners) {
                    listener.connectionClosed();
                }
            }
        });
    }

    /** A view of this chat login as a Smack connection, for the listeners. */
    private XMPPConnection connection() {
        // This is not a real Smack connection: only the methods named below answer, and every
        // other call does nothing and returns false, 0 or null.
        return (XMPPConnection) Proxy.newProxyInstance(XMPPConnection.class.getClassLoader(),
                new Class<?>[]{XMPPConnection.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isConnected":
                        case "isAuthenticated":
                            return user != null;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "chat connection of " + user;
                        case "getReplyTimeout":
                            return (long) defaultPacketReplyTimeout;
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) {
                                return false;
                            }
                            if (type == int.class) {
                                return 0;
                            }
                            if (type == long.class) {
                                return 0L;
                            }
                            return null;
                    }
                });
    }

    public static class ConfigurationBuilder {

        private int socketTimeout;
        private boolean keepAlive;
        private boolean useTls;

        /** Seconds. */
        public ConfigurationBuilder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public ConfigurationBuilder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public ConfigurationBuilder setUseTls(boolean useTls) {
            this.useTls = useTls;
            return this;
        }
    }
}
