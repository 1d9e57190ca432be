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
 * Same handling as FetchNotificationsCallback, but keeps the type so a retry refetches the same
 * tab.
 */
class FetchNotificationsByTypeCallback implements Callback<NotificationsResponse> {
    final NotificationsPresenter presenter;
    final NotificationsContract.NotificationsView view;
    final Context context;
    final int type;

    FetchNotificationsByTypeCallback(NotificationsPresenter presenter, NotificationsContract.NotificationsView view, Context context, int type) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onFailure(Call<NotificationsResponse> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener());

        //post an empty count event
        EventBus.getDefault().post(new CountEvent(null));
    }

    @Override
    public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
        view.hideLoading();
        if (response.code() == 200) {
            NotificationsResponse body = response.body();
            view.onNotificationsByTypeLoaded(body);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener());
        }
    }

    /**
     * Both retries reuse the stored type, so the tab shown after a retry matches the one that
     * failed.
     */
    class GeneralErrorRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            presenter.loadNotificationsByType(context, type, view);
        }
    }

    class ConnectionErrorRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            presenter.loadNotificationsByType(context, type, view);
        }
    }
}
