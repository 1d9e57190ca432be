/*
 * Handles the reply to the fetch started by AssessmentPresenter.loadAssessment, always hiding the
 * loading indicator first and then routing the result to the view. A 200 response hands the body
 * and the original material to onAssessmentLoaded, and 401 goes to onUnauthorized. Any other
 * status, or a transport failure, shows a snackbar whose retry listener reads this callback's
 * fields to repeat the same request.
 */
package com.jallerio.assessment;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.materials.Material;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AssessmentCallback implements Callback<AssessmentResponse> {
    /**
     * The fields are package-visible so the retry listeners can rebuild the identical
     * loadAssessment call from them.
     */
    final AssessmentPresenter presenter;
    final AssessmentView view;
    final Material material;
    final Context context;
    final int schoolId;

    AssessmentCallback(AssessmentPresenter presenter, AssessmentView view, Material material, Context context, int schoolId) {
        this.presenter = presenter;
        this.view = view;
        this.material = material;
        this.context = context;
        this.schoolId = schoolId;
    }

    @Override
    public void onFailure(Call<AssessmentResponse> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new RetryAssessmentConnectionError(this));
    }

    @Override
    public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
        view.hideLoading();
        // Only exactly 200 counts as success; another 2xx such as 204 falls through to the general
        // error snackbar.
        if(response.code() == HttpURLConnection.HTTP_OK) {
            AssessmentResponse assessmentResponse = response.body();
            view.onAssessmentLoaded(assessmentResponse, material);
        }
        else {
            if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                view.onUnauthorized();
            else
                view.showSnackbar(context.getString(R.string.msg_general_error), new RetryAssessmentGeneralError(this));
        }
    }
}
