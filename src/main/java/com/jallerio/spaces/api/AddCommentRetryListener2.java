/*
 * Snackbar retry action for an add-comment transport failure. A tap replays the stored context,
 * view and request through addComment2.
 */
package com.jallerio.spaces.api;

import android.view.View;

class AddCommentRetryListener2 implements View.OnClickListener {

    final AddCommentCallback callback;

    AddCommentRetryListener2(AddCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.addComment2(callback.context, callback.view, callback.request);
    }
}
