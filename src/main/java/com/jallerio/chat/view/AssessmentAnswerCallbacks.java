/*
 * View contract for answering an assessment: it receives loaded answers, confirmation of a
 * submitted TimerAnswerRequest, timer start and end events, and separate general and
 * answer-specific empty states.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.assessments.TimerAnswerRequest;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;

public interface AssessmentAnswerCallbacks extends SnackbarHost {
    void showProgress();

    void hideProgress();

    void onEmpty();

    void onAnswersLoaded(AssessmentAnswerResponse answerResponse);

    void onAnswerSubmitted(TimerAnswerRequest request);

    void onTimerStart();

    void onTimerEnd();

    void onAnswersEmpty();
}
