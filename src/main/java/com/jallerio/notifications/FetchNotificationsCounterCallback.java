package com.jallerio.notifications;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.domain.interactors.events.CountEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the unread count; the Integer may be null and reaches onCounterLoaded unchanged.
 */
class FetchNotificationsCounterCallback implements Callback<Integer> {
    final NotificationsPresenter presenter;
    final NotificationsContract.NotificationsView view;
    final Context context;

    FetchNotificationsCounterCallback(NotificationsPresenter presenter, NotificationsContract.NotificationsView view, Context context) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onFailure(Call<Integer> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener());

        //post an empty count event
        EventBus.getDefault().post(new CountEvent(null));
    }

    @Override
    public void onResponse(Call<Integer> call, Response<Integer> response) {
        view.hideLoading();
        if (response.code() == 200) {
            Integer body = response.body();
            view.onCounterLoaded(body);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener());
        }
    }

    /**
     * Both retry listeners call loadNotificationsCounter again, which shows loading and replaces
     * the stored call.
     */
    class GeneralErrorRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            presenter.loadNotificationsCounter(context, view);
        }
    }

    class ConnectionErrorRetryListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            presenter.loadNotificationsCounter(context, view);
        }
    }
}
