package com.jallerio.notifications;

import android.content.Context;

import com.jallerio.domain.models.notifications.NotificationsResponse;
import com.jallerio.mvp.network.RequestPresenter;

/**
 * Presenter contract for notifications; every load takes the view to report into, so one presenter
 * can serve any view.
 */
public interface NotificationsContract extends RequestPresenter {
    void loadNotifications(Context context, NotificationsContract.NotificationsView view);

    /**
     * tabIndex is passed through as the notification type filter of the request.
     */
    void loadNotificationsByType(Context context, final int tabIndex, NotificationsContract.NotificationsView view);

    void markAllNotificationsSeen(Context context, NotificationsContract.NotificationsView view);

    interface NotificationsView extends RequestPresenter.LoadingView {
        void onCounterLoaded(Integer response);

        void onNotificationsLoaded(NotificationsResponse response);

        void onNotificationsByTypeLoaded(NotificationsResponse response);

        void onAllNotificationsMarkedSeen();
    }
}
