/*
 * Notification commands: open one by url and title, or load the list.
 */
package com.jallerio.notification.presenter;

import com.jallerio.handout.BasePresenter;

public interface NotificationView extends BasePresenter {

    //notification events
    void openNotification(String url, String title);

    void loadNotifications();

}
