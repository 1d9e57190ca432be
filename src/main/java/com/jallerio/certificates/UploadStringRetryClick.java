/*
 * Snackbar action after a failed parse; clicking calls uploadProfileImagePath with the stored
 * path, which shows loading and starts a new StringParseTask.
 */
package com.jallerio.certificates;

import android.view.View;

class UploadStringRetryClick implements View.OnClickListener {
    final UploadStringListener callback;

    UploadStringRetryClick(UploadStringListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.uploadProfileImagePath(callback.context, callback.path, callback.view);
    }
}
