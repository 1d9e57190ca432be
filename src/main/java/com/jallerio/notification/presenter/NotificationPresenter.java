/*
 * Connects a feed screen to a LoginPresenterImpl. loadNotifications asks it to fetch user info,
 * and openNotification calls its login with the url and title; both pass the stored context and
 * this object as the LoginView. Results come back through the loading, feed and data callbacks and
 * are forwarded to a FeedCallbacks listener. onDestroy clears that listener, so later callbacks
 * are ignored.
 */
package com.jallerio.notification.presenter;

import android.content.Context;
import android.view.View;

import com.jallerio.MyApplication;
import com.jallerio.g.b.login.LoginPresenterImpl;
import com.jallerio.g.b.login.LoginView;
import com.jallerio.chat.view.FeedCallbacks;
import com.jallerio.chat.view.SnackbarHost;

public class NotificationPresenter implements NotificationView, LoginView {

    private LoginPresenterImpl notificationRepository;
    private FeedCallbacks listener;
    private Context context;

    public NotificationPresenter(FeedCallbacks listener, Context context) {
        this.listener = listener;
        this.context = context;
        this.notificationRepository = new LoginPresenterImpl();
    }

    @Override
    public void loadNotifications() {
        notificationRepository.fetchUserInfo(context, this);
    }

    @Override
    public void onDestroy() {
        listener = null;
    }

    @Override
    public void showLoading() {
        if (listener != null)
            listener.showProgress();
    }

    @Override
    public void onUnauthorized() {
        if (listener != null)
            listener.showLoginError();
    }

    @Override
    public void hideLoading() {
        if (listener != null)
            listener.hideProgress();
    }

    @Override
    public void onFeedRefresh() {
        if (listener != null)
            listener.onFeedRefresh();
    }

    @Override
    public void onFeedError() {
        if (listener != null)
            listener.onFeedError();
    }

    @Override
    public void showSnackbar(String msg, View.OnClickListener clickListener) {
        // The listener must be a SnackbarHost when non-null, or the cast throws
        // ClassCastException.
        SnackbarHost snackbarHost = (SnackbarHost) listener;
        if (snackbarHost != null) {
            snackbarHost.showSnackbar(msg, clickListener);
        }
    }

    @Override
    public void onDataLoaded(Object object) {
        if (listener != null) {
            // Chooses the callback from the app configuration. A configuration with
            // pushNotifications true gives onFeedEnd; a false flag or a missing configuration
            // gives onFeedStart. The payload itself is not read.
            if (MyApplication.getInstance().getConfigurations() != null
                    && MyApplication.getInstance().getConfigurations().pushNotifications)
                listener.onFeedEnd();
            else listener.onFeedStart();
        }
    }

    @Override
    public void openNotification(String url, String title) {
        notificationRepository.login(context, url, title, this);
    }

}
