/*
 * Events view: LoadingView's callbacks plus showEvents, which LoadEventsCallback feeds a 200
 * reply.
 */
package com.jallerio.spaces.api;

import com.jallerio.domain.models.spaces.EventResponse;
import com.jallerio.mvp.network.RequestPresenter;

public interface PostEventsView extends RequestPresenter.LoadingView {
    void showEvents(EventResponse events);

}
