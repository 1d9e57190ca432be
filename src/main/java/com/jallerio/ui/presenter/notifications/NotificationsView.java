/*
 * Request side of the notifications screen; each call takes the Context to use for that request.
 */
package com.jallerio.ui.presenter.notifications;

import android.content.Context;

import com.jallerio.handout.BasePresenter;

public interface NotificationsView extends BasePresenter {

    void fetchNotifications(Context context);
    void markNotificationRead(Context context, int languageResourceId);
    void clearNotifications(Context context);
}
