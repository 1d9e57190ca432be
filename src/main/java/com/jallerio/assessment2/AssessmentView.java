/*
 * Callbacks for answer submission, adding forbidden, offline-save, finish and timer-answer events
 * to the loading view.
 */
package com.jallerio.assessment2;

import com.jallerio.domain.models.assessments.TimerAnswerRequest;
import com.jallerio.mvp.network.RequestPresenter;

public interface AssessmentView extends RequestPresenter.LoadingView {

    void showForbidden();

    void onAnswerSavedOffline();

    void onAnswerFinished();

    void onTimerAnswerSent(TimerAnswerRequest timerAnswerRequest);
}
