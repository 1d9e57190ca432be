/*
 * Declares a single operation: submitting one course feedback object.
 */
package com.jallerio.ui.coursefeedback;

import com.jallerio.domain.models.courseFeedback.CourseFeedBack;

public interface CourseFeedbackPresenter {

    void submitFeedback(CourseFeedBack feedBack);
}
