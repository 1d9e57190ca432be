// Stand-in for the QuickBlox SDK class QBChatDialog: a dialog (REST data) that can also send and listen over chat.
package com.quickblox.chat.model;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.listeners.QBChatDialogMessageSentListener;
import com.quickblox.chat.listeners.QBChatDialogTypingListener;
import com.quickblox.core.LocalStore;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listeners are kept by the process-wide LocalStore under the dialog id, so a copy of the dialog
 * (e.g. one passed through an Intent) reaches the same conversation. initForChat binds this object
 * to the chat user logged in at that moment: it sends as that user and its listeners hear the other
 * occupants. Without initForChat the user logged in at the time of each event is used.
 */
public class QBChatDialog implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dialogId;
    private QBDialogType type;
    private String name;
    private String photo;
    private ArrayList<Integer> occupants = new ArrayList<>();
    private String lastMessage;
    private long lastMessageDateSent;
    private Integer lastMessageUserId;
    private Integer unreadMessageCount;
    private transient Integer chatUserId;

    public String getDialogId() {
        return dialogId;
    }

    public QBDialogType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<Integer> getOccupants() {
        return occupants;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /** Seconds since the epoch; 0 when the dialog has no message. */
    public long getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    public void setLastMessageDateSent(long lastMessageDateSent) {
        this.lastMessageDateSent = lastMessageDateSent;
    }

    public Integer getLastMessageUserId() {
        return lastMessageUserId;
    }

    public void setLastMessageUserId(Integer lastMessageUserId) {
        this.lastMessageUserId = lastMessageUserId;
    }

    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    // Used by the in-memory store and the dialog builder.
    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setType(QBDialogType type) {
        this.type = type;
    }

    public void setOccupantsIds(List<Integer> ids) {
        this.occupants = new ArrayList<>(ids);
    }

    // Chat side.

    public void initForChat(QBChatService chatService) {
        QBUser user = chatService.getUser();
        chatUserId = user != null ? user.getId() : null;
    }

    public void addMessageListener(QBChatDialogMessageListener listener) {
        LocalStore.get().addDialogListener(dialogId, chatUserId, listener);
    }

    public void removeMessageListrener(QBChatDialogMessageListener listener) {
        LocalStore.get().removeDialogListener(dialogId, listener);
    }

    public void addIsTypingListener(QBChatDialogTypingListener listener) {
        LocalStore.get().addDialogListener(dialogId, chatUserId, listener);
    }

    public void addMessageSentListener(QBChatDialogMessageSentListener listener) {
        LocalStore.get().addDialogListener(dialogId, chatUserId, listener);
    }

    /**
     * Nothing is sent over the network; the store delivers the message only to listeners
     * registered in this process.
     */
    public void sendMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        LocalStore.get().sendChatMessage(dialogId, chatUserId, message);
    }

    public void sendIsTypingNotification() throws XMPPException, SmackException.NotConnectedException {
        LocalStore.get().sendTyping(dialogId, chatUserId, true);
    }

    public void sendStopTypingNotification() throws XMPPException, SmackException.NotConnectedException {
        LocalStore.get().sendTyping(dialogId, chatUserId, false);
    }

    @Override
    public String toString() {
        return "QBChatDialog{id=" + dialogId + ", type=" + type + ", name=" + name + ", occupants=" + occupants + "}";
    }
}
