package com.jallerio.notifications;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.domain.interactors.events.CountEvent;
import com.jallerio.domain.models.notifications.NotificationsResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Maps the list response onto the view: 200 delivers the body, 401 signals unauthorized, any other
 * code offers a retry.
 */
class FetchNotificationsCallback implements Callback<NotificationsResponse> {
    final NotificationsPresenter presenter;
    final NotificationsContract.NotificationsView view;
    final Context context;

    FetchNotificationsCallback(NotificationsPresenter presenter, NotificationsContract.NotificationsView view, Context context) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener());

        //post an empty count event
        EventBus.getDefault().post(new CountEvent(null));
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        view.hideLoading();
        if (response.code() == 200) {
            // The body may be null on a 200 and is passed on unchecked.
            NotificationsResponse body = response.body();
            view.onNotificationsLoaded(body);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener());
        }
    }

    /**
     * Both retry listeners repeat the full unfiltered load.
     */
    class GeneralErrorRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            presenter.loadNotifications(context, view);
        }
    }

    class ConnectionErrorRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            presenter.loadNotifications(context, view);
        }
    }
}
