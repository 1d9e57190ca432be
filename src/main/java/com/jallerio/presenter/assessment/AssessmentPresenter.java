/*
 * Adapter between an assessment screen and a com.jallerio.assessment2.AssessmentPresenter.
 * Requests from this package's AssessmentView go to that inner presenter, together with the
 * Context given at construction and this object as the callback. The inner presenter's
 * AssessmentView callbacks come back here and are relayed, under different names, to the
 * AssessmentAnswerCallbacks view while it is still attached.
 */
package com.jallerio.presenter.assessment;

import android.content.Context;
import android.view.View;

import com.jallerio.chat.view.AssessmentAnswerCallbacks;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.TimerAnswerRequest;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;

public class AssessmentPresenter implements AssessmentView, com.jallerio.assessment2.AssessmentView {

    private AssessmentAnswerCallbacks view;
    /**
     * Kept for the presenter's lifetime and passed to every inner call.
     */
    private Context context;
    private com.jallerio.assessment2.AssessmentPresenter presenter;

    public AssessmentPresenter(AssessmentAnswerCallbacks view, Context context) {
        this.view = view;
        this.context = context;
        this.presenter = new com.jallerio.assessment2.AssessmentPresenter();
    }

    @Override
    public void showAssessment(AssessmentResponse assessmentAnswers, String filePath) {
        presenter.submitAssessmentAnswer(context, assessmentAnswers, filePath, this);
    }

    @Override
    public void showLoading() {
        if(null != view) {
            view.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        if (null != view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (null != view) {
            view.onEmpty();
        }
    }

    @Override
    public void showForbidden() {
        if (null != view) {
            view.onTimerStart();
        }
    }

    @Override
    public void onAnswerSavedOffline() {
        if (null != view) {
            view.onTimerEnd();
        }
    }

    @Override
    public void onAnswerFinished() {
        if (null != view) {
            view.onAnswersEmpty();
        }
    }

    @Override
    public void showSnackbar(String text, View.OnClickListener listener) {
        if (null != view) {
            view.showSnackbar(text, listener);
        }
    }

    @Override
    public void submitTimerAnswer(TimerAnswerRequest timerAnswerRequest) {
        presenter.submitTimerAnswer(context, timerAnswerRequest, this);
    }

    @Override
    public void onDataLoaded(Object data) {
        if(null != view) {
            view.onAnswersLoaded((AssessmentAnswerResponse) data);
        }
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    @Override
    public void onTimerAnswerSent(TimerAnswerRequest data) {
        if(null != view) {
            view.onAnswerSubmitted(data);
        }
    }
}
