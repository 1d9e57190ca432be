/*
 * Retry after a refresh reply other than 200 or 401. A tap calls refreshComments with the stored
 * context, view and three strings in their original order.
 */
package com.jallerio.spaces.api;

import android.view.View;

class RefreshCommentsRetryListener1 implements View.OnClickListener {

    final RefreshCommentsCallback callback;

    RefreshCommentsRetryListener1(RefreshCommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.refreshComments(callback.context, callback.view, callback.first, callback.second, callback.third);
    }
}
