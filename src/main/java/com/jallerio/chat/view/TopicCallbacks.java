/*
 * Topic view contract with progress, empty, reset and snackbar callbacks.
 */
package com.jallerio.chat.view;

public interface TopicCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onTopicReset();
}
