/*
 * Declares the one request an events screen can make, on top of the base presenter lifecycle.
 */
package com.jallerio.presenter.albums;

import com.jallerio.domain.models.spaces.GetEventsRequest;
import com.jallerio.handout.BasePresenter;

public interface EventsContract extends BasePresenter {
    void loadEvents(GetEventsRequest request);
}
