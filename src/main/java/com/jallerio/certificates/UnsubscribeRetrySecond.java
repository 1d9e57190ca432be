/*
 * Snackbar action for an unsubscribe transport failure; clicking calls unsubscribeNotification
 * again with the stored context and view.
 */
package com.jallerio.certificates;

import android.view.View;

class UnsubscribeRetrySecond implements View.OnClickListener {
    final UnsubscribeCallback callback;

    UnsubscribeRetrySecond(UnsubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.unsubscribeNotification(callback.context, callback.view);
    }
}
