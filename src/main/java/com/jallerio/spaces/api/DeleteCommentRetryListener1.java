/*
 * Retry action offered after a delete reply other than 200 or 401. A tap re-sends the same request
 * through deleteComment2.
 */
package com.jallerio.spaces.api;

import android.view.View;

class DeleteCommentRetryListener1 implements View.OnClickListener {

    final DeleteCommentCallback callback;

    DeleteCommentRetryListener1(DeleteCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.deleteComment2(callback.context, callback.view, callback.request);
    }
}
