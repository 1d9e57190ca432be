/*
 * Snackbar action for an LTI request that could not connect; clicking calls loadOfficeMix again
 * with the captured context, material and view.
 */
package com.jallerio.assessment;

import android.view.View;

class RetryLtiConnectionError implements View.OnClickListener {
    final LtiRequestCallback callback;

    RetryLtiConnectionError(LtiRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadOfficeMix(callback.context, callback.material, callback.view);
    }
}
