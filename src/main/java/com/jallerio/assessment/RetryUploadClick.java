/*
 * Snackbar action that restarts a handout upload from reading the file, by calling uploadHandout
 * again with the arguments stored in the HandoutUploadCallback whose read failed.
 */
package com.jallerio.assessment;

import android.view.View;

class RetryUploadClick implements View.OnClickListener {
    final HandoutUploadCallback callback;

    RetryUploadClick(HandoutUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Hidden first because uploadHandout shows loading again.
        callback.view.hideLoading();
        callback.presenter.uploadHandout(callback.context, callback.assessmentResponse, callback.filePath,
                callback.comment, callback.key, callback.view);
    }
}
