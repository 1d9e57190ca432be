/*
 * Snackbar action for an unregister transport failure; clicking restarts unregisterNotification2
 * with the stored context and view.
 */
package com.jallerio.certificates;

import android.view.View;

class UnregisterRetrySecond implements View.OnClickListener {
    final UnregisterCallback callback;

    UnregisterRetrySecond(UnregisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.unregisterNotification2(callback.context, callback.view);
    }
}
