/*
 * Snackbar action for an unexpected subscribe status; clicking runs subscribeNotification2 again,
 * which repeats the connectivity check.
 */
package com.jallerio.certificates;

import android.view.View;

class SubscribeRetryFirst implements View.OnClickListener {
    final SubscribeCallback callback;

    SubscribeRetryFirst(SubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.subscribeNotification2(callback.context, callback.view);
    }
}
