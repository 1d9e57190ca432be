/*
 * Retry action after a reflection reply that was not 2xx, 500 or 401. A tap re-sends the stored
 * request through setUserReflection2.
 */
package com.jallerio.spaces.api;

import android.view.View;

class SetReflectionRetryListener1 implements View.OnClickListener {

    final SetReflectionCallback callback;

    SetReflectionRetryListener1(SetReflectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.setUserReflection2(callback.context, callback.view, callback.request);
    }
}
