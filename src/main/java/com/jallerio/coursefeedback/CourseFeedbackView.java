/*
 * Adds to RequestPresenter a feedback submit method that takes the context, the feedback object
 * and the loading view that receives the result.
 */
package com.jallerio.coursefeedback;

import android.content.Context;

import com.jallerio.domain.models.courseFeedback.CourseFeedBack;
import com.jallerio.mvp.network.RequestPresenter;

public interface CourseFeedbackView extends RequestPresenter {
    void submitCourseFeedback2(Context context, CourseFeedBack courseFeedBack, RequestPresenter.LoadingView view);
}
