/*
 * Material view contract whose video callbacks are driven by MaterialsPresenterImpl.
 */
package com.jallerio.chat.view;

public interface MaterialCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onVideoEnded();

    void onVideoReady();

}
