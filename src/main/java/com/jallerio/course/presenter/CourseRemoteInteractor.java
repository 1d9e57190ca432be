/*
 * Runs course requests against the primary Retrofit controller and reports the results back to a
 * CourseCataloguePresenter. Each request method builds a call with the session's authorization
 * header and the cached user's role and school ids, shows loading, and enqueues the call. Both the
 * response and failure callbacks hide loading before any result is passed on. The latest call of
 * each kind is kept in a field so that onDestroy can cancel it when the screen goes away.
 */
package com.jallerio.course.presenter;

import android.content.Context;
import android.util.Log;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CourseCatalogueDetailsResponse;
import com.jallerio.domain.models.course_catalogue.RequestToJoinCourseRequest;
import com.jallerio.domain.models.course_catalogue.RequestToJoinCourseResponse;
import com.jallerio.domain.models.courses.LeaveCourseRequest;
import com.jallerio.ui.coursecatalogue.CourseCataloguePresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseRemoteInteractor implements CourseInteractor {

    /**
     * Each field holds only the most recent call of its kind; starting the same request again
     * replaces it, so onDestroy cancels just that newest one.
     */
    private Call<CourseCatalogueDetailsResponse> catalogueDetailsCall;
    private Call<RequestToJoinCourseResponse> joinCall;
    private Call<Boolean> leaveCall;
    private Call<CompletionCriterias> criteriaCall;
    private Context context;
    private CourseCataloguePresenter view;

    public CourseRemoteInteractor(CourseCataloguePresenter view) {
        // The context is taken from the presenter once and used for every RetrofitProvider lookup.
        context = view.getContext();
        this.view = view;
    }

    @Override
    public void joinCourse(String courseId) {
        // The request body carries only the course id; the user is identified by the header and id
        // values passed beside it.
        RequestToJoinCourseRequest request = new RequestToJoinCourseRequest();
        request.setCourseID(courseId);
        joinCall = RetrofitProvider.getInstance(context).getPrimaryController().
                requestToJoinCourse(SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, request);

        // Loading is shown after the call is built but before it is enqueued, and each callback
        // hides it first, so the indicator is cleared whether the call succeeds or fails.
        view.showLoading();
        joinCall.enqueue(new Callback<RequestToJoinCourseResponse>() {
            @Override
            public void onFailure(Call<RequestToJoinCourseResponse> call, Throwable t) {
                view.hideLoading();
            }

            @Override
            public void onResponse(Call<RequestToJoinCourseResponse> call, Response<RequestToJoinCourseResponse> response) {
                view.hideLoading();
                // A response with no body only hides loading; nothing is reported to the
                // presenter.
                if (response.body() != null) {
                    view.onJoinCourseResponse(response.body());
                }
            }
        });
    }

    @Override
    public void loadCompletionCriteria(int courseUsId, int courseId) {
        // courseUsId and courseId are passed as given, after the fixed app name and the session
        // values, followed by two flags fixed to true.
        criteriaCall = RetrofitProvider.getInstance(context).getPrimaryController().
                getCourseCompletionCriterias("ExampleLearnerApp", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        courseUsId, courseId, true, true);

        view.showLoading();
        criteriaCall.enqueue(new Callback<CompletionCriterias>() {
            @Override
            public void onFailure(Call<CompletionCriterias> call, Throwable t) {
                view.hideLoading();
            }

            @Override
            public void onResponse(Call<CompletionCriterias> call, Response<CompletionCriterias> response) {
                view.hideLoading();
                // Any 2xx status forwards the body to the presenter; other codes only hide
                // loading.
                if (response.isSuccessful()) {
                    view.showCompletionCriteria(response.body());
                }
            }
        });
    }

    @Override
    public void leaveCourse(int courseGroupId, int courseId, String reason) {
        LeaveCourseRequest request = new LeaveCourseRequest();
        request.setCourseGroupId(courseGroupId);
        // The request takes a list of course ids, so the single id is wrapped in a one-element
        // list; courseId 42 becomes [42].
        List<Integer> courseIds = new ArrayList<>();
        courseIds.add(courseId);
        request.setCourseIds(courseIds);
        request.setReason(reason);

        leaveCall = RetrofitProvider.getInstance(context).getPrimaryController().
                requestLeaveCourse("ExampleLearnerApp", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId,
                        request);

        view.showLoading();
        leaveCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                view.hideLoading();
                // String.valueOf turns a missing message into the text "null", so the log call
                // always receives a string.
                Log.e("LeaveCourseResp", String.valueOf(t.getLocalizedMessage()));
            }

            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                view.hideLoading();

                if (response.isSuccessful()) {
                    // On a 2xx status the Boolean body from the server is passed to the
                    // presenter's setLoading.
                    view.setLoading(response.body());
                } else {
                    Log.e("LeaveCourseResp", response.errorBody().toString());
                }
            }
        });
    }

    @Override
    public void loadCourseDetails(String roleId, String userId) {

        view.showLoading();
        catalogueDetailsCall = RetrofitProvider.getInstance(context).getPrimaryController()
                .getCourseCatalogueDetails(SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, roleId, userId);

        catalogueDetailsCall.enqueue(new Callback<CourseCatalogueDetailsResponse>() {
            @Override
            public void onFailure(Call<CourseCatalogueDetailsResponse> call, Throwable t) {
                view.hideLoading();
            }

            @Override
            public void onResponse(Call<CourseCatalogueDetailsResponse> call, Response<CourseCatalogueDetailsResponse> response) {
                view.hideLoading();
                if (response.body() != null) {
                    view.showCourseDetails(response.body());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Each null check skips a request kind that was never started. Retrofit still reports a
        // cancelled in-flight call through onFailure, which here only hides loading.
        if (catalogueDetailsCall != null) {
            catalogueDetailsCall.cancel();
        }

        if (joinCall != null) {
            joinCall.cancel();
        }

        if (leaveCall != null) {
            leaveCall.cancel();
        }

        if (criteriaCall != null) {
            criteriaCall.cancel();
        }
    }
}
