/*
 * Handles the reply to a folder-materials request. The loading indicator is hidden first in both
 * outcomes. A 200 list goes to the view and a 401 is reported as unauthorized. Other statuses or
 * network failures show a snackbar whose action repeats the request.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.SpaceMaterial;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FolderMaterialsCallback implements Callback<ArrayList<SpaceMaterial>> {
    final SpaceContentPresenter presenter;
    final SpaceMaterialsView view;
    final Context context;
    final String folderId;
    /**
     * Kept only so the retry listeners can pass both the folder id and the space id back to
     * loadFolderMaterials.
     */
    final String spaceId;

    FolderMaterialsCallback(SpaceContentPresenter presenter, SpaceMaterialsView view,
                                       Context context, String folderId, String spaceId) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.folderId = folderId;
        this.spaceId = spaceId;
    }

    @Override
    public void onResponse(Call<java.util.ArrayList<SpaceMaterial>> call, Response<java.util.ArrayList<SpaceMaterial>> response) {
        view.hideLoading();

        if (response.code() == 200) {
            java.util.ArrayList<SpaceMaterial> materials = response.body();
            view.onMaterialsLoaded(materials);

        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            // Covers every status except 200 and 401, for example 403 or 500.
            view.showSnackbar(context.getString(R.string.msg_general_error),
                    new RetryMaterialsAfterGeneralError(this));
        }
    }

    @Override
    public void onFailure(Call<java.util.ArrayList<SpaceMaterial>> call, Throwable t) {
        view.hideLoading();
        // Connection failures get their own message but retry the same way.
        view.showSnackbar(context.getString(R.string.msg_error_connection),
                new RetryMaterialsAfterConnectionError(this));
    }
}
