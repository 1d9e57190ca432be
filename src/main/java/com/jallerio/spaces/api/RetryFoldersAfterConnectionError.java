/*
 * Snackbar action after a connection failure while loading resource folders. The stored folderId
 * holds the workspace id, so the retry targets the same workspace.
 */
package com.jallerio.spaces.api;

import android.view.View;

class RetryFoldersAfterConnectionError implements View.OnClickListener {
    final ResourcesFoldersCallback callback;

    RetryFoldersAfterConnectionError(ResourcesFoldersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadResourcesFolders(callback.context, callback.view, callback.folderId);
    }
}
