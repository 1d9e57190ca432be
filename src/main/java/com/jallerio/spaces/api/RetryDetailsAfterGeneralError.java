/*
 * Snackbar action after a folder-details reply with an unexpected status; it repeats the request
 * with the same context, view and folder id.
 */
package com.jallerio.spaces.api;

import android.view.View;

class RetryDetailsAfterGeneralError implements View.OnClickListener {
    final FolderDetailsCallback callback;

    RetryDetailsAfterGeneralError(FolderDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadFolderDetails(callback.context, callback.view, callback.folderId);
    }
}
