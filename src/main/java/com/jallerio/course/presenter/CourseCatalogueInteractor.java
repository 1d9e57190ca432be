/*
 * Fetches the course catalogue for one role id over Retrofit and hands the parsed response to the
 * view that created this interactor. The request carries the session's authorization header and
 * the cached user's role and school ids, followed by the caller's roleId. The result arrives
 * asynchronously through the enqueued callback, so loadCatalogue returns before anything reaches
 * the view.
 */
package com.jallerio.course.presenter;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.ui.coursecatalogue.CourseCatalogueView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseCatalogueInteractor implements CourseCatalogueLoader {

    CourseCatalogueView view;
    Context context;

    public CourseCatalogueInteractor(CourseCatalogueView view) {
        // The context is taken from the view once here and reused for every RetrofitProvider
        // lookup.
        context = view.getContext();
        this.view = view;
    }

    @Override
    public void loadCatalogue(String roleId) {

        Call<CourseCatalogueResponse> courseCatalogueCall;
        courseCatalogueCall = RetrofitProvider.getInstance(context).getPrimaryController().getCourseCatalogue(
                SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId, roleId);
        courseCatalogueCall.enqueue(new Callback<CourseCatalogueResponse>() {
            @Override
            public void onResponse(Call<CourseCatalogueResponse> call, Response<CourseCatalogueResponse> response) {

                // Only a non-null body reaches the view; a response without a body leaves the view
                // unchanged, and so does a failed call.
                if (response.body() != null) {
                    view.showCourseCatalogue(response.body());
                }
            }

            @Override
            public void onFailure(Call<CourseCatalogueResponse> call, Throwable t) {
            }
        });
    }
}
