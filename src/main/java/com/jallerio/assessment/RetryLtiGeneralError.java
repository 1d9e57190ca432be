/*
 * Snackbar action for an unexpected LTI response status; clicking reissues loadOfficeMix from the
 * originating callback's fields.
 */
package com.jallerio.assessment;

import android.view.View;

class RetryLtiGeneralError implements View.OnClickListener {
    final LtiRequestCallback callback;

    RetryLtiGeneralError(LtiRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadOfficeMix(callback.context, callback.material, callback.view);
    }
}
