/*
 * Retry action after an update transport failure. A tap re-sends the stored request through
 * updateComment2, which starts a new call.
 */
package com.jallerio.spaces.api;

import android.view.View;

class UpdateCommentRetryListener2 implements View.OnClickListener {

    final UpdateCommentCallback callback;

    UpdateCommentRetryListener2(UpdateCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.updateComment2(callback.context, callback.view, callback.request);
    }
}
