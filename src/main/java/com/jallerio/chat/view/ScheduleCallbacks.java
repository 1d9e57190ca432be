/*
 * Schedule view contract with progress, empty, refresh and snackbar callbacks.
 */
package com.jallerio.chat.view;

public interface ScheduleCallbacks extends SnackbarHost {
    void showProgress();

    void hideProgress();

    void onEmpty();

    void onScheduleRefreshed();
}
