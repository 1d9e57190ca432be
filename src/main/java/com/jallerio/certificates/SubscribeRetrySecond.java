/*
 * Snackbar action for a transport failure on subscribe; clicking starts subscribeNotification2
 * again with the stored context and view.
 */
package com.jallerio.certificates;

import android.view.View;

class SubscribeRetrySecond implements View.OnClickListener {
    final SubscribeCallback callback;

    SubscribeRetrySecond(SubscribeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.subscribeNotification2(callback.context, callback.view);
    }
}
