/*
 * Adapter between a notifications screen and com.jallerio.notifications.NotificationsPresenter,
 * which is held through the NotificationsContract interface. Each request passes its caller's
 * Context and this object to the repository. The repository's
 * NotificationsContract.NotificationsView callbacks then reach the NotificationsCallbacks view
 * while it is still attached. onDestroy only clears the view, so results arriving after it are
 * dropped.
 */
package com.jallerio.ui.presenter.notifications;

import android.content.Context;
import android.view.View;

import com.jallerio.chat.view.NotificationsCallbacks;
import com.jallerio.domain.models.notifications.NotificationsResponse;
import com.jallerio.notifications.NotificationsContract;

public class NotificationsPresenter implements NotificationsView, NotificationsContract.NotificationsView {

    private NotificationsCallbacks view;
    /**
     * Built here rather than injected; every request goes through it.
     */
    private NotificationsContract repository;

    public NotificationsPresenter(NotificationsCallbacks view) {
        this.view = view;
        this.repository = new com.jallerio.notifications.NotificationsPresenter();
    }

    @Override
    public void onCounterLoaded(Integer count) {
        if (null != view) {
            view.onUnreadCount(count);
        }
    }

    @Override
    public void onNotificationsLoaded(NotificationsResponse notificationsResponse) {
        if (null != view) {
            view.onNotificationsLoaded(notificationsResponse);
        }
    }

    @Override
    public void fetchNotifications(Context context) {
        repository.loadNotifications(context, this);
    }

    @Override
    public void markNotificationRead(Context context, int languageResourceId) {
        repository.loadNotificationsByType(context, languageResourceId, this);
    }

    /**
     * Reported to the view as onNotificationsEmpty.
     */
    @Override
    public void onAllNotificationsMarkedSeen() {
        if (null != view) {
            view.onNotificationsEmpty();
        }
    }

    @Override
    public void showLoading() {
        if (null != view) {
            view.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        if (null != view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (null != view) {
            view.onEmpty();
        }
    }

    @Override
    public void showSnackbar(String text, View.OnClickListener listener) {
        if (null != view) {
            view.showSnackbar(text, listener);
        }
    }

    @Override
    public void onDataLoaded(Object object) {

    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    @Override
    public void clearNotifications(Context context) {
        repository.markAllNotificationsSeen(context, this);
    }

    @Override
    public void onNotificationsByTypeLoaded(NotificationsResponse notificationsResponse) {
        if (null != view) {
            view.onNotificationsRefreshed(notificationsResponse);
        }
    }
}
