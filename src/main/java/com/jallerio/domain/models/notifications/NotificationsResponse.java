/*
 * Pairs a list of NotificationItem objects with a count, both stored as given and returned by
 * plain accessors.
 */
package com.jallerio.domain.models.notifications;

import java.util.ArrayList;

public class NotificationsResponse {
    private ArrayList<NotificationItem> Notifications;
    private int NotificationsCount;

    /**
     * Returns the stored reference rather than a copy, and it is null until something sets it.
     */
    public ArrayList<NotificationItem> getNotificationItems() {
        return Notifications;
    }

    public void setNotificationItems(ArrayList<NotificationItem> notificationItems) {
        Notifications = notificationItems;
    }

    /**
     * Kept separately from the list, so nothing here ties it to the list's size.
     */
    public int getNotificationsCount() {
        return NotificationsCount;
    }

    public void setNotificationsCount(int notificationsCount) {
        NotificationsCount = notificationsCount;
    }
}
