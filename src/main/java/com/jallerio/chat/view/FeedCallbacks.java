/*
 * Feed view contract with progress, a login error, and start, end, error and refresh events.
 */
package com.jallerio.chat.view;

public interface FeedCallbacks extends SnackbarHost {
    void showProgress();

    void hideProgress();

    void showLoginError();

    void onFeedStart();

    void onFeedEnd();

    void onFeedError();

    void onFeedRefresh();
}
