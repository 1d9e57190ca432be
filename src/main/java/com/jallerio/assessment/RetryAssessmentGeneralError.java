/*
 * Snackbar action for an assessment fetch that returned an unexpected status; clicking reruns
 * loadAssessment with the callback's context, school id, material and view.
 */
package com.jallerio.assessment;

import android.view.View;

class RetryAssessmentGeneralError implements View.OnClickListener {
    final AssessmentCallback callback;

    RetryAssessmentGeneralError(AssessmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.presenter.loadAssessment(callback.context, callback.schoolId, callback.material, callback.view);
    }
}
