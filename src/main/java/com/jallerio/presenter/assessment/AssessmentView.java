/*
 * Request side of the assessment screen; AssessmentPresenter forwards both calls to its inner
 * assessment2 presenter with its stored Context.
 */
package com.jallerio.presenter.assessment;

import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.TimerAnswerRequest;
import com.jallerio.handout.BasePresenter;

public interface AssessmentView extends BasePresenter {

    void showAssessment(AssessmentResponse assessmentResponse, String folderPath);
    void submitTimerAnswer(TimerAnswerRequest timerAnswerRequest);
}
