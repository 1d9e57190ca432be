/*
 * Retry action shown after an events reply other than 200 or 401. A tap re-runs loadEvents with
 * the stored request.
 */
package com.jallerio.spaces.api;

import android.view.View;

class LoadEventsRetryListener1 implements View.OnClickListener {

    final LoadEventsCallback callback;

    LoadEventsRetryListener1(LoadEventsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadEvents(callback.context, callback.view, callback.request);
    }
}
