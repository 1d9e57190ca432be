/*
 * Retry for a failed-status comments fetch. A tap calls loadComments again with the stored
 * context, view and three strings in their original order.
 */
package com.jallerio.spaces.api;

import android.view.View;

class LoadCommentsRetryListener1 implements View.OnClickListener {

    final LoadCommentsCallback callback;

    LoadCommentsRetryListener1(LoadCommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadComments(callback.context, callback.view, callback.first, callback.second, callback.third);
    }
}
