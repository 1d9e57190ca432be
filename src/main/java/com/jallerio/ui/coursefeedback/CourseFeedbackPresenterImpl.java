/*
 * Sends course feedback through a feedback interactor. The interactor's loading, snackbar and
 * completion callbacks are passed to a ScheduleCallbacks screen, which is checked for null before
 * each call.
 */
package com.jallerio.ui.coursefeedback;

import android.content.Context;
import android.view.View;

import com.jallerio.mvp.network.RequestPresenter.LoadingView;
import com.jallerio.coursefeedback.CourseFeedbackView;
import com.jallerio.domain.models.courseFeedback.CourseFeedBack;
import com.jallerio.chat.view.ScheduleCallbacks;
import com.jallerio.chat.view.SnackbarHost;

public class CourseFeedbackPresenterImpl implements CourseFeedbackPresenter, LoadingView {

    private CourseFeedbackView interactor;
    private Context context;
    private ScheduleCallbacks view;

    public CourseFeedbackPresenterImpl(Context context, ScheduleCallbacks view) {
        this.context = context;
        this.view = view;
        // The field is typed as CourseFeedbackView but holds a CourseFeedbackPresenter.
        this.interactor = new com.jallerio.coursefeedback.CourseFeedbackPresenter();
    }

    @Override
    public void submitFeedback(CourseFeedBack feedBack) {
        // Passes the stored context and this presenter as the callback.
        interactor.submitCourseFeedback2(context, feedBack, this);
    }

    @Override
    public void showLoading() {
        if (view != null){
            view.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized response only hides progress.
        if (view != null){
            view.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (view != null){
            view.onEmpty();
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener action) {
        // A ScheduleCallbacks can be assigned to a SnackbarHost, so the screen shows the message
        // itself.
        SnackbarHost snackbarView = view;
        if (snackbarView != null){
            snackbarView.showSnackbar(message, action);
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        // Ignores the loaded data and only asks the screen to refresh its schedule.
        if (view != null){
            view.onScheduleRefreshed();
        }
    }
}
