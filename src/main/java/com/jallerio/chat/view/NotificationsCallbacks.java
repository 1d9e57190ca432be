/*
 * Notifications view contract with separate loaded and refreshed responses, an unread count, a
 * notification-specific empty state alongside the general one, progress and snackbars.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.notifications.NotificationsResponse;

public interface NotificationsCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onNotificationsRefreshed(NotificationsResponse response);

    void onUnreadCount(Integer unreadCount);

    void onNotificationsLoaded(NotificationsResponse notificationsResponse);

    void onNotificationsEmpty();

}
