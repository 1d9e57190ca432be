/*
 * Handles the reply to an assessment fetch started by AssessmentPresenter.loadAssessment and
 * routes it to a LoadingView. On a 200 reply it pads each fill-in-the-blanks question with empty
 * options, stamps the material and session ids onto the assessment, calls
 * AssessmentAnswers.restoreFillInTheBlanks and then calls onDataLoaded. A 401 goes to
 * onUnauthorized, and any other code or a transport failure shows a snackbar. The snackbar's retry
 * listeners read the fields kept here to call loadAssessment again with the same arguments.
 */
package com.jallerio.assessment.presenter;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.Option;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.util.AssessmentAnswers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields keep every argument of the original request so a retry can repeat it exactly;
 * sessionId holds the value loadAssessment calls seminarId.
 */
class AssessmentCallback implements Callback<AssessmentResponse> {
    final AssessmentPresenter presenter;
    final RequestPresenter.LoadingView loadingView;
    final String materialId;
    final String sessionId;
    final Context context;
    final int assessmentId;

    AssessmentCallback(AssessmentPresenter assessmentPresenter, RequestPresenter.LoadingView loadingView, String materialId, String sessionId, Context context, int assessmentId) {
        this.presenter = assessmentPresenter;
        this.loadingView = loadingView;
        this.materialId = materialId;
        this.sessionId = sessionId;
        this.context = context;
        this.assessmentId = assessmentId;
    }

    @Override
    public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
        // Hidden before branching so the indicator started by showLoading ends whichever branch
        // runs below.
        loadingView.hideLoading();

        // Only exactly 200 counts as success here; another 2xx code such as 204 falls through to
        // the general-error snackbar.
        if (response.code() == 200) {
            AssessmentResponse assessmentResponse = response.body();
            for (Question question : assessmentResponse.getAssessment().getQuestions()) {
                if (question.getQuestionTypeUniqueName().equals("assessment.questions.fillInTheBlanks")) {
                    // Appends one empty Option per blank, e.g. a count of 3 adds three, so the
                    // option list already holds those slots when restoreFillInTheBlanks runs.
                    for (int i = 0; i < question.getFillInBlanksCount(); i++) {
                        question.getBody().getOptions().add(new Option());
                    }
                }
            }
            assessmentResponse.getAssessment().materialId = materialId;
            assessmentResponse.getAssessment().sessionId = sessionId;
            AssessmentAnswers.restoreFillInTheBlanks(assessmentResponse);
            loadingView.onDataLoaded(assessmentResponse);
        } else if (response.code() == 401) {
            loadingView.onUnauthorized();
        } else {
            loadingView.showSnackbar(context.getString(R.string.msg_general_error), new GeneralRetryListener(this));
        }
    }

    @Override
    public void onFailure(Call<AssessmentResponse> call, Throwable t) {
        loadingView.hideLoading();
        // onFailure means no HTTP reply arrived, so the connection message is shown instead of the
        // general one.
        loadingView.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionRetryListener(this));
    }

    /**
     * Both listeners call loadAssessment with the stored arguments, which shows loading again and
     * enqueues a fresh AssessmentCallback.
     */
    class ConnectionRetryListener implements View.OnClickListener {

        final AssessmentCallback callback;

        ConnectionRetryListener(AssessmentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            callback.presenter.loadAssessment(callback.context, callback.assessmentId, callback.sessionId, callback.materialId, callback.loadingView);
        }
    }

    class GeneralRetryListener implements View.OnClickListener {

        final AssessmentCallback callback;

        GeneralRetryListener(AssessmentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            callback.presenter.loadAssessment(callback.context, callback.assessmentId, callback.sessionId, callback.materialId, callback.loadingView);
        }
    }
}
