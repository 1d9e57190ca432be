package com.jallerio.notifications;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.notifications.NotificationsResponse;
import com.jallerio.util.Constants;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Holds the last call of each kind so onDestroy can cancel it; starting the same load again
 * replaces the stored call.
 */
public class NotificationsPresenter implements NotificationsContract {

    private Call<NotificationsResponse> fetchNotificationsCall;
    private Call<NotificationsResponse> fetchNotificationsByTypeCall;
    private Call<Integer> notificationsCounterCall;
    private Call<ResponseBody> markAllSeenCall;

    /**
     * Not part of the contract, so callers need the concrete presenter; every request sends the
     * cached user's role and school ids.
     */
    public void loadNotificationsCounter(final Context context, final NotificationsView view) {
        view.showLoading();
        notificationsCounterCall = RetrofitProvider.getInstance(context).getPrimaryController().getNotificationsCounter(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId);

        notificationsCounterCall.enqueue(new FetchNotificationsCounterCallback(this, view, context));
    }

    @Override
    public void loadNotifications(final Context context, final NotificationsView view) {
        view.showLoading();
        // Unfiltered list uses the default type from Constants; loadNotificationsByType differs
        // only in passing the caller's type.
        fetchNotificationsCall = RetrofitProvider.getInstance(context).getPrimaryController().getNotifications(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, null, true, Constants.DEFAULT_NOTIFICATIONS_TYPE);

        fetchNotificationsCall.enqueue(new FetchNotificationsCallback(this, view, context));
    }

    @Override
    public void loadNotificationsByType(final Context context, final int type, final NotificationsView view) {
        view.showLoading();
        fetchNotificationsByTypeCall = RetrofitProvider.getInstance(context).getPrimaryController().getNotifications(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, null, true, type);

        fetchNotificationsByTypeCall.enqueue(new FetchNotificationsByTypeCallback(this, view, context, type));
    }

    /**
     * Cancels every pending call so no callback reaches a destroyed view; a call never started
     * stays null and is skipped.
     */
    @Override
    public void onDestroy() {
        if (fetchNotificationsCall != null)
            fetchNotificationsCall.cancel();

        if (fetchNotificationsByTypeCall != null)
            fetchNotificationsByTypeCall.cancel();

        if (notificationsCounterCall != null)
            notificationsCounterCall.cancel();

        if (markAllSeenCall != null)
            markAllSeenCall.cancel();
    }

    @Override
    public void markAllNotificationsSeen(final Context context, final NotificationsView view) {
        view.showLoading();
        markAllSeenCall = RetrofitProvider.getInstance(context).getPrimaryController().setAllNotificationsToBeSeen(
                "WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, null);

        markAllSeenCall.enqueue(new MarkAllSeenCallback(this, view, context));
    }
}
