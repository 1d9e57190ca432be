/*
 * Snackbar action after an unexpected Office Mix status; a click requests the same id again with a
 * fresh callback.
 */
package com.jallerio.spaces.api;

import android.view.View;

class RetryOfficeMixAfterGeneralError implements View.OnClickListener {
    final OfficeMixCallback callback;

    RetryOfficeMixAfterGeneralError(OfficeMixCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadOfficeMix(callback.context, callback.officeMixId, callback.view);
    }
}
