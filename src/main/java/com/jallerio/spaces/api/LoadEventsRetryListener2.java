/*
 * Retry action shown after an events transport failure. A tap re-runs loadEvents with the stored
 * context, view and request.
 */
package com.jallerio.spaces.api;

import android.view.View;

class LoadEventsRetryListener2 implements View.OnClickListener {

    final LoadEventsCallback callback;

    LoadEventsRetryListener2(LoadEventsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadEvents(callback.context, callback.view, callback.request);
    }
}
