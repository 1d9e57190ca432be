/*
 * Links the file-reading task to the submit step. A successful read hands the resulting string to
 * AssessmentPresenter.submitHandout2 with the same assessment, path, comment and key. A failed
 * read hides loading and offers a retry that starts the read again.
 */
package com.jallerio.assessment;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.mvp.network.task.ResultListener;

class HandoutUploadCallback implements ResultListener {
    final AssessmentPresenter presenter;
    final Context context;
    final AssessmentResponse assessmentResponse;
    final String filePath;
    final String comment;
    final String key;
    final AssessmentView view;

    HandoutUploadCallback(AssessmentPresenter presenter, Context context, AssessmentResponse assessmentResponse, String filePath, String comment, String key, AssessmentView view) {
        this.presenter = presenter;
        this.context = context;
        this.assessmentResponse = assessmentResponse;
        this.filePath = filePath;
        this.comment = comment;
        this.key = key;
        this.view = view;
    }

    @Override
    public void onSuccess(String result) {
        // Loading stays shown here, because submitHandout2 does not show it again and
        // HandoutAnswerCallback hides it when the submit ends.
        presenter.submitHandout2(context, assessmentResponse, result, filePath, comment, key, view);
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_general_error), new RetryUploadClick(this));
    }


}
