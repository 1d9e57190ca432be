/*
 * Snackbar action for an unexpected status from the completion-criteria request; clicking repeats
 * loadCompletionCriterias with the same values the failed callback was built from.
 */
package com.jallerio.assessment;

import android.view.View;

class RetryCompletionGeneralError implements View.OnClickListener {
    final CompletionCriteriasCallback callback;

    RetryCompletionGeneralError(CompletionCriteriasCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadCompletionCriterias(callback.context, callback.courseId,
                callback.criteriaId, callback.view);
    }
}
