/*
 * Sends one materials request per call and reports the outcome to the LoadingView: the list,
 * unauthorized, or a snackbar whose action repeats the load. Only the most recent call is kept,
 * which is the one onDestroy cancels.
 */
package com.jallerio.g.b.materials;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps only the latest materials call, for cancelling.
 */
public class MaterialsPresenterImpl implements MaterialsPresenter {

    /**
     * Each load overwrites this field, so an earlier call is no longer reachable for cancelling.
     */
    private Call<ArrayList<Material>> materialsCall;

    @Override
    public void loadMaterials(final Context context, final int courseId, final String sessionId, final RequestPresenter.LoadingView view) {
        view.showLoading();
        // The role and school come from the cached user info each time, which must be present
        // before loading.
        materialsCall = RetrofitProvider.getInstance(context).getPrimaryController().getMaterials(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                courseId, sessionId);
        materialsCall.enqueue(new Callback<ArrayList<Material>>() {
            @Override
            public void onResponse(Call<ArrayList<Material>> call, Response<ArrayList<Material>> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    // A success with an empty body becomes an empty list, so onDataLoaded never
                    // receives null.
                    view.onDataLoaded(response.body() != null ? response.body() : new ArrayList<Material>());
                } else if (response.code() == 401) {
                    view.onUnauthorized();
                } else {
                    // Any other status, for example 500, offers a retry with the same course and
                    // session.
                    view.showSnackbar(context.getString(R.string.msg_general_error), v -> loadMaterials(context, courseId, sessionId, view));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Material>> call, Throwable t) {
                view.hideLoading();
                view.showSnackbar(context.getString(R.string.msg_error_connection), v -> loadMaterials(context, courseId, sessionId, view));
            }
        });
    }

    @Override
    public void onDestroy() {
        // The field is null until the first load, and onDestroy may be called before that.
        if (materialsCall != null) {
            materialsCall.cancel();
        }
    }
}
