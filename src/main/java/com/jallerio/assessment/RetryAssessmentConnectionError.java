/*
 * Snackbar action for an assessment fetch that could not connect; clicking repeats loadAssessment
 * with the arguments captured in the AssessmentCallback that offered it.
 */
package com.jallerio.assessment;

import android.view.View;

class RetryAssessmentConnectionError implements View.OnClickListener {
    final AssessmentCallback callback;

    RetryAssessmentConnectionError(AssessmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadAssessment(callback.context, callback.schoolId, callback.material, callback.view);
    }
}
