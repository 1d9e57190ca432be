/*
 * Callbacks that CommonPresenterImpl uses to report startup configuration outcomes to its view.
 */
package com.jallerio.chat.view;

public interface NavigationCallbacks extends SnackbarHost {

    void onLoadFinished();

    void onShown();

    void onHidden();

    void onRefresh();

    void onClosed();
}
