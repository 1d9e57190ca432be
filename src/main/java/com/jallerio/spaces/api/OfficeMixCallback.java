/*
 * Handles the reply to the request for an Office Mix LTI payload. The loading indicator is hidden
 * first. A 200 body is passed to the view as the LTI request and a 401 is reported as
 * unauthorized. Other outcomes show a retry snackbar.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.office_mix.LtiRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OfficeMixCallback implements Callback<LtiRequest> {
    final SpaceContentPresenter presenter;
    final SpaceMaterialsView view;
    final Context context;
    /**
     * The id the presenter sent; retries pass it back unchanged.
     */
    final String officeMixId;

    OfficeMixCallback(SpaceContentPresenter presenter, SpaceMaterialsView view,
                      Context context, String officeMixId) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.officeMixId = officeMixId;
    }

    @Override
    public void onResponse(Call<LtiRequest> call, Response<LtiRequest> response) {
        view.hideLoading();

        if (response.code() == 200) {
            LtiRequest ltiRequest = response.body();
            view.onLtiLoaded(ltiRequest);

        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            // Both retry listeners call loadOfficeMix, which starts a fresh call with a new
            // callback.
            view.showSnackbar(context.getString(R.string.msg_general_error),
                    new RetryOfficeMixAfterGeneralError(this));
        }
    }

    @Override
    public void onFailure(Call<LtiRequest> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection),
                new RetryOfficeMixAfterConnectionError(this));
    }
}
