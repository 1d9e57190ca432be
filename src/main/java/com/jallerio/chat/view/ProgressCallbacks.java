/*
 * BaseCallbacks view that adds loaded, empty and refreshed progress events, none of which carry a
 * payload.
 */
package com.jallerio.chat.view;

public interface ProgressCallbacks extends BaseCallbacks {
    void onProgressLoaded();

    void onProgressEmpty();

    void onProgressRefreshed();
}
