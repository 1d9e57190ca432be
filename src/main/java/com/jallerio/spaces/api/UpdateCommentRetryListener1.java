/*
 * Retry action after an update reply other than 200 or 401. A tap re-sends the stored request
 * through updateComment2.
 */
package com.jallerio.spaces.api;

import android.view.View;

class UpdateCommentRetryListener1 implements View.OnClickListener {

    final UpdateCommentCallback callback;

    UpdateCommentRetryListener1(UpdateCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.updateComment2(callback.context, callback.view, callback.request);
    }
}
