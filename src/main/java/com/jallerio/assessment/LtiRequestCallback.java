/*
 * Handles the reply to loadOfficeMix by hiding loading first. A 200 body goes to the view's
 * generic onDataLoaded, and 401 goes to onUnauthorized. Any other status or a transport failure
 * shows a snackbar with a retry; the two cases use different messages, but both retry listeners
 * call loadOfficeMix with the same context, material and view.
 */
package com.jallerio.assessment;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.office_mix.LtiRequest;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LtiRequestCallback implements Callback<LtiRequest> {
    final AssessmentPresenter presenter;
    final AssessmentView view;
    final Context context;
    /**
     * Kept only for retries; the success path does not pass it on.
     */
    final Material material;

    LtiRequestCallback(AssessmentPresenter presenter, AssessmentView view, Context context, Material material) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.material = material;
    }

    @Override
    public void onFailure(Call<LtiRequest> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new RetryLtiConnectionError(this));
    }

    @Override
    public void onResponse(Call<LtiRequest> call, Response<LtiRequest> response) {
        view.hideLoading();
        if(response.code() == HttpURLConnection.HTTP_OK) {
            LtiRequest body = response.body();
            view.onDataLoaded(body);
        }
        else {
            if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                view.onUnauthorized();

            }
            else
                view.showSnackbar(context.getString(R.string.msg_general_error), new RetryLtiGeneralError(this));
        }
    }
}
