/*
 * Snackbar action for a completion-criteria request that could not connect; clicking passes the
 * callback's courseId and criteriaId back as loadCompletionCriterias' schoolId and materialId.
 */
package com.jallerio.assessment;

import android.view.View;

class RetryCompletionConnectionError implements View.OnClickListener {
    final CompletionCriteriasCallback callback;

    RetryCompletionConnectionError(CompletionCriteriasCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadCompletionCriterias(callback.context, callback.courseId,
                callback.criteriaId, callback.view);
    }
}
