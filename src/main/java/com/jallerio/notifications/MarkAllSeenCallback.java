package com.jallerio.notifications;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only the status code matters here; a 200 reports success whatever the body holds.
 */
class MarkAllSeenCallback implements Callback<ResponseBody> {
    final NotificationsPresenter presenter;
    final NotificationsContract.NotificationsView view;
    final Context context;

    MarkAllSeenCallback(NotificationsPresenter presenter, NotificationsContract.NotificationsView view, Context context) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        view.hideLoading();
        if (response.code() == 200) {
            ResponseBody body = response.body();
            view.onAllNotificationsMarkedSeen();
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener());
        }
    }

    /**
     * Retry resends the mark-all-seen request.
     */
    class GeneralErrorRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            presenter.markAllNotificationsSeen(context, view);
        }
    }

    class ConnectionErrorRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            presenter.markAllNotificationsSeen(context, view);
        }
    }
}
