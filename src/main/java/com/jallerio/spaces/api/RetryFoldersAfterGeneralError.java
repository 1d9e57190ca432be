/*
 * Snackbar action after an unexpected status for resource folders. It passes the callback's
 * folderId, which holds the workspace id, back to loadResourcesFolders.
 */
package com.jallerio.spaces.api;

import android.view.View;

class RetryFoldersAfterGeneralError implements View.OnClickListener {
    final ResourcesFoldersCallback callback;

    RetryFoldersAfterGeneralError(ResourcesFoldersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadResourcesFolders(callback.context, callback.view, callback.folderId);
    }
}
