// Stand-in for the QuickBlox SDK class QBChatMessage: a chat message with body, send time (seconds) and properties.
package com.quickblox.chat.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the SDK class, this one has no attachment, recipient, read-by or delivered-by data.
 */
public class QBChatMessage {

    private String id;
    private String dialogId;
    private Integer senderId;
    private String body;
    private long dateSent;
    private boolean saveToHistory;
    private boolean markable;
    private final Map<String, String> properties = new HashMap<>();

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** Seconds since the epoch. */
    public long getDateSent() {
        return dateSent;
    }

    public void setDateSent(long dateSent) {
        this.dateSent = dateSent;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSaveToHistory(boolean saveToHistory) {
        this.saveToHistory = saveToHistory;
    }

    public boolean isMarkable() {
        return markable;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    // Used by the in-memory store.
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public boolean isSaveToHistory() {
        return saveToHistory;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /** Messages with an id are equal when their ids are (a live copy equals its history copy). */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof QBChatMessage && id != null && id.equals(((QBChatMessage) other).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "QBChatMessage{id=" + id + ", dialogId=" + dialogId + ", senderId=" + senderId + ", body=" + body + "}";
    }
}
