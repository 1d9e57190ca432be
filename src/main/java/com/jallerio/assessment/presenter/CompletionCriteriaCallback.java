/*
 * Handles the reply to a completion-criteria fetch started by
 * AssessmentPresenter.loadCompletionCriteria. On a 200 reply it takes the final assessment
 * embedded in the criteria, prepares it the same way a directly loaded assessment is prepared and
 * passes it to onDataLoaded. A 401 goes to onUnauthorized, and other codes and transport failures
 * show a snackbar. The snackbar's retry listeners read the stored course and criteria ids to call
 * loadCompletionCriteria again.
 */
package com.jallerio.assessment.presenter;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.Option;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.util.AssessmentAnswers;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the original request's arguments for the retry listeners; criteriaId stays a String and is
 * parsed again on each retry.
 */
class CompletionCriteriaCallback implements retrofit2.Callback<CompletionCriterias> {

    final AssessmentPresenter presenter;
    final  RequestPresenter.LoadingView loadingView;
    final Context context;
    final int courseId;
    final String criteriaId;

    CompletionCriteriaCallback(AssessmentPresenter presenter, RequestPresenter.LoadingView loadingView, Context context, int courseId, String criteriaId){
        this.presenter = presenter;
        this.loadingView = loadingView;
        this.context = context;
        this.courseId = courseId;
        this.criteriaId = criteriaId;
    }

    @Override
    public void onResponse(Call<CompletionCriterias> call, Response<CompletionCriterias> response) {
        // Hidden before branching so the indicator ends whether or not the reply succeeds.
        loadingView.hideLoading();

        if (response.code() == 200) {
            // Only the nested finalAssessment is used; the rest of the criteria body is not passed
            // on.
            AssessmentResponse assessmentResponse = response.body().finalAssessment;
            for (Question question : assessmentResponse.getAssessment().getQuestions()) {
                if (question.getQuestionTypeUniqueName().equals("assessment.questions.fillInTheBlanks")) {
                    // Adds one empty Option per blank, e.g. 2 blanks add two, before
                    // restoreFillInTheBlanks runs.
                    for (int i = 0; i < question.getFillInBlanksCount(); i++) {
                        question.getBody().getOptions().add(new Option());
                    }
                }
            }
            // This request carries no material or session id, so the fixed values "0" and an empty
            // string are written in their place.
            assessmentResponse.getAssessment().materialId = "0";
            assessmentResponse.getAssessment().sessionId = "";
            AssessmentAnswers.restoreFillInTheBlanks(assessmentResponse);
            loadingView.onDataLoaded(assessmentResponse);
        } else if (response.code() == 401) {
            loadingView.onUnauthorized();
        } else {
            loadingView.showSnackbar(context.getString(R.string.msg_general_error), new GeneralRetryListener(this));
        }
    }

    @Override
    public void onFailure(Call<CompletionCriterias> call, Throwable t) {
        loadingView.hideLoading();
        loadingView.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionRetryListener(this));
    }

    /**
     * Like GeneralRetryListener, it re-runs loadCompletionCriteria with the stored arguments; it
     * differs only in being attached to the connection-error snackbar.
     */
    class ConnectionRetryListener implements View.OnClickListener {
        final CompletionCriteriaCallback callback;
        ConnectionRetryListener(CompletionCriteriaCallback callback){
            this.callback = callback;
        }
        @Override
        public void onClick(View v) {
            callback.presenter.loadCompletionCriteria(callback.context,callback.courseId,callback.criteriaId,callback.loadingView);
        }
    }

    class GeneralRetryListener implements View.OnClickListener {
        final CompletionCriteriaCallback callback;
        GeneralRetryListener(CompletionCriteriaCallback callback){
            this.callback = callback;
        }
        @Override
        public void onClick(View v) {
            callback.presenter.loadCompletionCriteria(callback.context,callback.courseId,callback.criteriaId,callback.loadingView);
        }
    }
}
