/*
 * Snackbar action after a connection failure while loading folder materials; a click repeats the
 * request with the failed callback's folder and space ids.
 */
package com.jallerio.spaces.api;

import android.view.View;

class RetryMaterialsAfterConnectionError implements View.OnClickListener {
    final FolderMaterialsCallback callback;

    RetryMaterialsAfterConnectionError(FolderMaterialsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadFolderMaterials(callback.context, callback.view, callback.folderId,
                callback.spaceId);
    }
}
