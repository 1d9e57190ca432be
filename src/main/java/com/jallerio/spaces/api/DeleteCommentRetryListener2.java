/*
 * Retry action offered after a delete transport failure. A tap re-sends the stored request through
 * deleteComment2, which starts a new call.
 */
package com.jallerio.spaces.api;

import android.view.View;

class DeleteCommentRetryListener2 implements View.OnClickListener {

    final DeleteCommentCallback callback;

    DeleteCommentRetryListener2(DeleteCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.deleteComment2(callback.context, callback.view, callback.request);
    }
}
