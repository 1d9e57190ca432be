/*
 * Retry for a comments fetch that failed in transport. A tap calls loadComments again with the
 * same stored context, view and three strings.
 */
package com.jallerio.spaces.api;

import android.view.View;

class LoadCommentsRetryListener2 implements View.OnClickListener {

    final LoadCommentsCallback callback;

    LoadCommentsRetryListener2(LoadCommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadComments(callback.context, callback.view, callback.first, callback.second, callback.third);
    }
}
