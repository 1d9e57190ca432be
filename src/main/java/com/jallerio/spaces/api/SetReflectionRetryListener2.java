/*
 * Retry action after a reflection transport failure. A tap re-sends the stored request through
 * setUserReflection2, starting a new call.
 */
package com.jallerio.spaces.api;

import android.view.View;

class SetReflectionRetryListener2 implements View.OnClickListener {

    final SetReflectionCallback callback;

    SetReflectionRetryListener2(SetReflectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.setUserReflection2(callback.context, callback.view, callback.request);
    }
}
