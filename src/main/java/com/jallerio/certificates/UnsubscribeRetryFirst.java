/*
 * Snackbar action for an unexpected unsubscribe status; clicking calls unsubscribeNotification
 * again, repeating its connectivity check.
 */
package com.jallerio.certificates;

import android.view.View;

class UnsubscribeRetryFirst implements View.OnClickListener {
    final UnsubscribeCallback callback;

    UnsubscribeRetryFirst(UnsubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.unsubscribeNotification(callback.context, callback.view);
    }
}
