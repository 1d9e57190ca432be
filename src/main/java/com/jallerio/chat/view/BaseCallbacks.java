/*
 * Shared base for views that need progress toggling, an empty state and snackbars.
 */
package com.jallerio.chat.view;

public interface BaseCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();
}
