/*
 * Handles the reply to the request for a workspace's resource folders. After the loading indicator
 * is hidden, a 200 list goes to the view and a 401 is reported as unauthorized. Other statuses or
 * network failures show a snackbar that repeats the request.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.ResourcesFolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResourcesFoldersCallback implements Callback<ArrayList<ResourcesFolder>> {
    final SpaceContentPresenter presenter;
    final SpaceMaterialsView view;
    final Context context;
    /**
     * Holds the workspace id given to loadResourcesFolders, not a folder id; retries hand it back
     * in that same position.
     */
    final String folderId;

    ResourcesFoldersCallback(SpaceContentPresenter presenter, SpaceMaterialsView view,
                                       Context context, String folderId) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.folderId = folderId;
    }

    @Override
    public void onResponse(Call<java.util.ArrayList<ResourcesFolder>> call, Response<java.util.ArrayList<ResourcesFolder>> response) {
        view.hideLoading();

        if (response.code() == 200) {
            // The body is a list of folders despite the variable name; it reaches the view
            // unchanged.
            java.util.ArrayList<ResourcesFolder> space = response.body();
            view.onFoldersLoaded(space);

        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error),
                    new RetryFoldersAfterGeneralError(this));
        }

    }

    @Override
    public void onFailure(Call<java.util.ArrayList<ResourcesFolder>> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection),
                new RetryFoldersAfterConnectionError(this));
    }
}
