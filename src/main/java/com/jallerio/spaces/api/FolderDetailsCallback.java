/*
 * Handles the reply to a folder-details request. Both outcomes hide the loading indicator first. A
 * 200 body then goes to the view, a 401 is reported as unauthorized, and anything else shows a
 * snackbar whose action runs the request again.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FolderDetailsCallback implements Callback<ResponseBody> {
    final SpaceContentPresenter presenter;
    final SpaceMaterialsView view;
    final Context context;
    final String folderId;

    FolderDetailsCallback(SpaceContentPresenter presenter, SpaceMaterialsView view,
                                       Context context, String folderId) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.folderId = folderId;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        view.hideLoading();

        if (response.code() == 200) {
            ResponseBody data = response.body();

            view.onDataLoaded(data);

        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            // Any other status, such as 404 or 500, ends here. The listener rebuilds the call from
            // this callback's stored presenter, context, view and folder id.
            view.showSnackbar(context.getString(R.string.msg_general_error),
                    new RetryDetailsAfterGeneralError(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.hideLoading();
        // Reached on network errors rather than HTTP statuses.
        view.showSnackbar(context.getString(R.string.msg_error_connection),
                new RetryDetailsAfterConnectionError(this));
    }
}
