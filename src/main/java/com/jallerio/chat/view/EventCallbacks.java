/*
 * BaseCallbacks view that also receives a loaded EventResponse.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.spaces.EventResponse;

public interface EventCallbacks extends BaseCallbacks {

    void onEventLoaded(EventResponse eventResponse);
}
