/*
 * Snackbar action for an unregister error status; clicking restarts unregisterNotification2 from
 * the connectivity check.
 */
package com.jallerio.certificates;

import android.view.View;

class UnregisterRetryFirst implements View.OnClickListener {
    final UnregisterCallback callback;

    UnregisterRetryFirst(UnregisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.unregisterNotification2(callback.context, callback.view);
    }
}
