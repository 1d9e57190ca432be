/*
 * Snackbar action that resubmits a handout by calling submitHandout2 with the callback's stored
 * content, path, comment and key. It skips reading the file again and does not show loading first.
 */
package com.jallerio.assessment;

import android.view.View;

class RetryHandoutClick implements View.OnClickListener {
    final HandoutAnswerCallback callback;

    RetryHandoutClick(HandoutAnswerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.submitHandout2(callback.context, callback.assessmentResponse, callback.base64Content, callback.filePath, callback.comment, callback.key, callback.view);
    }
}
