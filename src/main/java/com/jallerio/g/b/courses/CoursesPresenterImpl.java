/*
 * Builds an anonymous ApiRequest and starts it by calling retry, which hands the request to
 * RequestExecutor.loadData. Errors go through showErrorWithRetry with the same object, so a retry
 * repeats this exact request.
 */
package com.jallerio.g.b.courses;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.courses.Courses;
import com.jallerio.mvp.network.RequestExecutor;
import com.jallerio.mvp.network.RequestPresenter.ApiRequest;
import com.jallerio.mvp.network.RequestPresenter.LoadingView;

import retrofit2.Call;

/**
 * Loads the user's active, upcoming and completed courses for the current role and school; the
 * result reaches the view through onDataLoaded.
 */
public class CoursesPresenterImpl {

    public void loadCourses(final Context context, final LoadingView view) {
        new ApiRequest<LoadingView, Courses>() {
            @Override
            public LoadingView getView() {
                return view;
            }

            @Override
            public Call<Courses> createCall() {
                // The session values are read each time the call is made, so a retry uses whatever
                // role and school are cached then. The cached user info and its settings must be
                // non-null here.
                return RetrofitProvider.getInstance(context).getPrimaryController().getCourses(
                        "ExampleTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId,
                        SessionManager.getCachedUserInfo().settings.isRoundEnabled);
            }

            @Override
            public void handleResponse(Courses courses) {
                view.onDataLoaded(courses);
            }

            @Override
            public void showError(String message, Context context) {
                RequestExecutor.showErrorWithRetry(this, message, context);
            }

            @Override
            public void retry(Context context) {
                RequestExecutor.loadData(this, context);
            }
        }.retry(context);
    }
}
