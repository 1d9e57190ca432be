/*
 * Retry after a refresh transport failure. A tap calls refreshComments again with the stored
 * context, view and the same three strings.
 */
package com.jallerio.spaces.api;

import android.view.View;

class RefreshCommentsRetryListener2 implements View.OnClickListener {

    final RefreshCommentsCallback callback;

    RefreshCommentsRetryListener2(RefreshCommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.refreshComments(callback.context, callback.view, callback.first, callback.second, callback.third);
    }
}
