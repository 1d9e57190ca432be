/*
 * Snackbar retry action for an add-comment reply whose status is neither 200 nor 401. A tap
 * re-sends the stored request through addComment2.
 */
package com.jallerio.spaces.api;

import android.view.View;

class AddCommentRetryListener1 implements View.OnClickListener {

    final AddCommentCallback callback;

    AddCommentRetryListener1(AddCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.addComment2(callback.context, callback.view, callback.request);
    }
}
