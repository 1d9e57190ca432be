/*
 * Handles the reply to a timed-assessment start sent by AssessmentPresenter.startTimerAssessment.
 * Any 2xx body goes to onDataLoaded unchanged and a 401 goes to onUnauthorized. Other codes and
 * transport failures show a snackbar whose retry listener resends the stored request through
 * startTimerAssessment.
 */
package com.jallerio.assessment.presenter;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.assessments.AssessmentTrial;
import com.jallerio.domain.models.assessments.TimerAssessmentStartRequest;
import com.jallerio.mvp.network.RequestPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the request object so either retry listener can resend exactly what was first sent.
 */
class TimerAssessmentCallback implements Callback<AssessmentTrial> {
    final AssessmentPresenter presenter;
    final RequestPresenter.LoadingView loadingView;
    final Context context;
    final TimerAssessmentStartRequest request;

    TimerAssessmentCallback(AssessmentPresenter presenter, RequestPresenter.LoadingView loadingView, Context context, TimerAssessmentStartRequest request) {
        this.presenter = presenter;
        this.loadingView = loadingView;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onResponse(Call<AssessmentTrial> call, Response<AssessmentTrial> response) {
        loadingView.hideLoading();

        // isSuccessful accepts any code from 200 to 299, unlike the assessment callbacks, which
        // accept only 200.
        if (response.isSuccessful()) {
            loadingView.onDataLoaded(response.body());
        } else if (response.code() == 401) {
            loadingView.onUnauthorized();
        } else {
            loadingView.showSnackbar(context.getString(R.string.msg_general_error), new GeneralRetryListener(this));
        }
    }

    @Override
    public void onFailure(Call<AssessmentTrial> call, Throwable t) {
        loadingView.hideLoading();
        // A failure here means no HTTP reply arrived, hence the connection message rather than the
        // general one.
        loadingView.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionRetryListener(this));
    }

    class ConnectionRetryListener implements View.OnClickListener {
        final TimerAssessmentCallback callback;

        ConnectionRetryListener(TimerAssessmentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Calls startTimerAssessment again, which shows loading and enqueues a new
            // TimerAssessmentCallback with the same request.
            callback.presenter.startTimerAssessment(callback.context, callback.loadingView, callback.request);
        }
    }

    class GeneralRetryListener implements View.OnClickListener {
        final TimerAssessmentCallback callback;

        GeneralRetryListener(TimerAssessmentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            callback.presenter.startTimerAssessment(callback.context, callback.loadingView, callback.request);
        }
    }
}
