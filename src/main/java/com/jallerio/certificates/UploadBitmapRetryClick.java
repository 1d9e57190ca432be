/*
 * Snackbar action after a failed bitmap encoding; clicking restarts uploadProfileBitmap with the
 * stored bitmap, which shows loading and runs a new task.
 */
package com.jallerio.certificates;

import android.view.View;

class UploadBitmapRetryClick implements View.OnClickListener {
    final UploadBitmapListener callback;

    UploadBitmapRetryClick(UploadBitmapListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.uploadProfileBitmap(callback.context, callback.bitmap, callback.view);
    }
}
