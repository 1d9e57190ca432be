/*
 * Submits course feedback, reports the outcome to a loading view, and keeps the pending call so
 * that onDestroy can cancel it. Unlike the other presenters, it implements the feedback contract
 * itself and answers through the loading view's onDataLoaded instead of a screen-specific hook.
 * Every failure path (offline, transport error or non-2xx status) shows a snackbar whose action
 * resubmits the same feedback object. There is no separate 401 branch.
 */
package com.jallerio.coursefeedback;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.courseFeedback.CourseFeedBack;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseFeedbackPresenter implements CourseFeedbackView {

    private Call<CourseFeedBack> feedbackCall;

    @Override
    public void submitCourseFeedback2(final Context context, final CourseFeedBack courseFeedBack, final RequestPresenter.LoadingView view) {
        view.showLoading();
        // Loading is shown before this check, so when offline it appears and is hidden again at
        // once.
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), v -> submitCourseFeedback2(context, courseFeedBack, view));
            return;
        }
        feedbackCall = RetrofitProvider.getInstance(context).getPrimaryController().submitCourseFeedback("WinjigoTrainee", SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, courseFeedBack);
        feedbackCall.enqueue(new Callback<CourseFeedBack>() {
            @Override
            public void onFailure(Call<CourseFeedBack> call, Throwable t) {
                // Loading is hidden on transport failure before the snackbar is shown.
                view.hideLoading();
                // The general error text is used even for a transport failure, where the other
                // presenters show the connection message.
                view.showSnackbar(context.getString(R.string.msg_general_error), v -> submitCourseFeedback2(context, courseFeedBack, view));
            }

            @Override
            public void onResponse(Call<CourseFeedBack> call, Response<CourseFeedBack> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    view.onDataLoaded(response.body());
                } else {
                    view.showSnackbar(context.getString(R.string.msg_general_error), v -> submitCourseFeedback2(context, courseFeedBack, view));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (feedbackCall != null) {
            feedbackCall.cancel();
        }
    }
}
