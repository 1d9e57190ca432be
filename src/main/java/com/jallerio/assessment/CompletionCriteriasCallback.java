/*
 * Handles the reply to loadCompletionCriterias. On 200 it takes finalAssessment out of the
 * returned completion criteria and shows it through onAssessmentLoaded with a null material, so
 * the view must accept a missing material on this path. A 401 goes to onUnauthorized, and any
 * other status or a transport failure shows a snackbar that repeats the request.
 */
package com.jallerio.assessment;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CompletionCriteriasCallback implements Callback<CompletionCriterias> {
    final AssessmentPresenter presenter;
    final AssessmentView view;
    final Context context;
    /**
     * Holds the schoolId argument of loadCompletionCriterias, and criteriaId holds its materialId
     * string. The retry listeners pass both back in those same positions.
     */
    final int courseId;
    final String criteriaId;

    CompletionCriteriasCallback(AssessmentPresenter presenter, AssessmentView view, Context context, int courseId, String criteriaId) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.courseId = courseId;
        this.criteriaId = criteriaId;
    }

    @Override
    public void onFailure(Call<CompletionCriterias> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new RetryCompletionConnectionError(this));
    }

    @Override
    public void onResponse(Call<CompletionCriterias> call, Response<CompletionCriterias> response) {
        view.hideLoading();
        if(response.code() == HttpURLConnection.HTTP_OK) {
            CompletionCriterias body = response.body();
            AssessmentResponse finalAssessment = body.finalAssessment;
            view.onAssessmentLoaded(finalAssessment, null);
        }
        else {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {

                view.onUnauthorized();
            } else
                view.showSnackbar(context.getString(R.string.msg_general_error), new RetryCompletionGeneralError(this));
        }
    }
}
