/*
 * Snackbar action after an unexpected status for folder materials; it resends the request with the
 * failed callback's context, view, folder id and space id.
 */
package com.jallerio.spaces.api;

import android.view.View;

class RetryMaterialsAfterGeneralError implements View.OnClickListener {
    final FolderMaterialsCallback callback;

    RetryMaterialsAfterGeneralError(FolderMaterialsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadFolderMaterials(callback.context, callback.view, callback.folderId,
                callback.spaceId);
    }
}
