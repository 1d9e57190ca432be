/*
 * Starts the events fetch and keeps its call so it can be cancelled. loadEvents shows loading and
 * builds the call from a fixed first argument, the session's authorization header and the cached
 * user's role and school ids. It then enqueues the call with a LoadEventsCallback, which routes
 * the reply back to the view.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.spaces.EventResponse;
import com.jallerio.domain.models.spaces.GetEventsRequest;
import com.jallerio.mvp.network.RequestPresenter;

import retrofit2.Call;

public class EventsPresenter implements RequestPresenter {

    /**
     * Holds only the latest call; a second loadEvents replaces it, so onDestroy cancels just the
     * newest one.
     */
    private Call<EventResponse> eventsCall;

    public void loadEvents(Context context, PostEventsView view,
                           GetEventsRequest requestBody) {
        view.showLoading();

        eventsCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .getEvents("ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, requestBody);
        eventsCall.enqueue(new LoadEventsCallback(
                this, view, context, requestBody));
    }

    @Override
    public void onDestroy() {
        if (eventsCall != null) {
            eventsCall.cancel();
        }
    }
}
