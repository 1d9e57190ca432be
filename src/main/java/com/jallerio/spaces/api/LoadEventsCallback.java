/*
 * Handles the reply to an events fetch. A 200 body goes to the view's showEvents and a 401 goes to
 * onUnauthorized. Other statuses, or a transport failure, show a snackbar whose retry calls
 * loadEvents again with the same GetEventsRequest.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.EventResponse;
import com.jallerio.domain.models.spaces.GetEventsRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoadEventsCallback implements Callback<EventResponse> {

    final EventsPresenter presenter;
    final PostEventsView view;
    final Context context;
    final GetEventsRequest request;

    LoadEventsCallback(EventsPresenter presenter, PostEventsView view,
                       Context context, GetEventsRequest request) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {

        view.hideLoading();

        // An exact 200 is required here; any other code except 401, including other 2xx codes,
        // reaches the general-error snackbar.
        if (response.code() == 200) {
            EventResponse reminderEvents = response.body();
            view.showEvents(reminderEvents);
        } else if (response.code() == 401){
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new LoadEventsRetryListener1(this));
        }
    }

    @Override
    public void onFailure(Call<EventResponse> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new LoadEventsRetryListener2(this));
    }
}
