/*
 * Starts the space-content network requests for a view and keeps each Retrofit call so onDestroy
 * can cancel it. Each load method shows the loading indicator, then builds the call through the
 * primary or secondary controller with the session's authorization header. Primary calls also pass
 * the cached user's role and school ids. The call is then enqueued with a callback class that
 * hides the indicator and reports to the view. Those callbacks offer snackbar retries that call
 * the same load method again. markMaterialSeen uses the same path but shows no loading and does
 * nothing on failure.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.domain.models.spaces.ResourcesFolder;
import com.jallerio.domain.models.spaces.SpaceMaterial;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpaceContentPresenter implements RequestPresenter {
    /**
     * Each request kind has one field, and a new request of the same kind overwrites it. onDestroy
     * therefore cancels only the most recent call of each kind.
     */
    private Call<ResponseBody> folderDetailsCall;
    private Call<ArrayList<SpaceMaterial>> folderMaterialsCall;
    private Call<LtiRequest> officeMixCall;
    private Call<ArrayList<ResourcesFolder>> resourcesFoldersCall;
    private Call<ResponseBody> materialSeenCall;

    public void loadFolderDetails(final Context context, final SpaceMaterialsView view, final String folderId) {
        // Shown before the call is built; the callback hides it again on any response or failure.
        view.showLoading();
        // Primary-controller calls take a fixed first argument, then the session's authorization
        // header, then the role and school ids from the cached user info.
        folderDetailsCall = RetrofitProvider.getInstance(context).getPrimaryController().getFolderDetails(
                "SampleTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                folderId
        );
        folderDetailsCall.enqueue(new FolderDetailsCallback(this, view, context, folderId));
    }

    public void loadFolderMaterials(final Context context, final SpaceMaterialsView view, final String folderId, final String spaceId) {
        view.showLoading();
        folderMaterialsCall = RetrofitProvider.getInstance(context).getPrimaryController().getFolderMaterials(
                "SampleTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                folderId, spaceId
        );
        folderMaterialsCall.enqueue(new FolderMaterialsCallback(this, view, context, folderId, spaceId));
    }

    public void loadOfficeMix(final Context context, final String officeMixId, final SpaceMaterialsView view) {
        view.showLoading();
        // The secondary controller takes only the header and the id.
        officeMixCall = RetrofitProvider.getInstance(context).getSecondaryController().getOfficeMixId(
                SessionManager.getInstance().getAuthorizationHeader(),
                officeMixId);
        officeMixCall.enqueue(new OfficeMixCallback(this, view, context, officeMixId));
    }

    public void loadResourcesFolders(final Context context, final SpaceMaterialsView view, final String workspaceId) {
        view.showLoading();
        resourcesFoldersCall = RetrofitProvider.getInstance(context).getPrimaryController().getResourcesFoldersBySpaceId(
                "SampleTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                workspaceId
        );
        // The workspace id travels in the callback's folderId slot so a retry can send it back
        // here.
        resourcesFoldersCall.enqueue(new ResourcesFoldersCallback(this, view, context, workspaceId));
    }

    public void markMaterialSeen(final Context context, final SpaceMaterialsView view, final SpaceMaterial material) {
        // No loading indicator is shown, so the callback below has nothing to hide.
        materialSeenCall = RetrofitProvider.getInstance(context).getPrimaryController().setMaterialSeen(
                "SampleTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                material.id
        );
        materialSeenCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 200 tells the view that the material was seen. A 401 is reported as
                // unauthorized, and any other status is dropped silently.
                if (response.code() == 200) {
                    view.onMaterialLoaded(material);
                } else if (response.code() == 401) {
                    view.onUnauthorized();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failures are ignored.
            }
        });
    }

    @Override
    public void onDestroy() {
        // Null checks skip request kinds this presenter never started.
        if (folderDetailsCall != null) {
            folderDetailsCall.cancel();
        }
        if (folderMaterialsCall != null) {
            folderMaterialsCall.cancel();
        }
        if (officeMixCall != null) {
            officeMixCall.cancel();
        }
        if (materialSeenCall != null) {
            materialSeenCall.cancel();
        }
        if (resourcesFoldersCall != null) {
            resourcesFoldersCall.cancel();
        }
    }
}
