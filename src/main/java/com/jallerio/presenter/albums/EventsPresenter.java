/*
 * Links an events screen to the events API class. loadEvents passes the stored context, this
 * object as the reply target and the request to the interactor, and results come back through the
 * PostEventsView callbacks here. Each callback forwards to the screen only while it is set;
 * onDestroy clears it, so replies that arrive later are dropped. The interactor is built once in
 * the constructor and reused for every load.
 */
package com.jallerio.presenter.albums;

import android.content.Context;
import android.view.View;

import com.jallerio.spaces.api.PostEventsView;
import com.jallerio.domain.models.spaces.EventResponse;
import com.jallerio.domain.models.spaces.GetEventsRequest;
import com.jallerio.chat.view.EventCallbacks;

public class EventsPresenter implements EventsContract, PostEventsView {
    private com.jallerio.spaces.api.EventsPresenter interactor;
    private EventCallbacks screen;
    private Context context;

    public EventsPresenter(EventCallbacks screen, Context context) {
        this.screen = screen;
        this.context = context;
        this.interactor = new com.jallerio.spaces.api.EventsPresenter();
    }

    @Override
    public void showEvents(EventResponse response) {
        if (screen != null) {
            screen.onEventLoaded(response);
        }
    }

    /**
     * Generic data results are ignored; this presenter hands events to the screen only through
     * showEvents.
     */
    @Override
    public void onDataLoaded(Object object) {

    }

    @Override
    public void showLoading() {
        if (screen != null) {
            screen.showProgress();
        }
    }

    /**
     * An unauthorized reply only hides the progress indicator; the screen gets no separate signal
     * for it.
     */
    @Override
    public void onUnauthorized() {
        if (screen != null) {
            screen.hideProgress();
        }
    }

    /**
     * The end of loading is shown to the screen as its empty state, not by hiding progress.
     */
    @Override
    public void hideLoading() {
        if (screen != null) {
            screen.onEmpty();
        }
    }

    @Override
    public void loadEvents(GetEventsRequest request) {
        interactor.loadEvents(context, this, request);
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        if (screen != null) {
            screen.showSnackbar(message, onClickListener);
        }
    }

    @Override
    public void onDestroy() {
        screen = null;
    }
}
