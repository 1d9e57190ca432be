/*
 * Runs course catalogue requests through Retrofit and routes each outcome back to the supplied
 * view. Each public method shows loading and builds a call from the session's authorization header
 * and the cached user's role and school ids. It stores the call in a field and enqueues it with a
 * callback that keeps the request arguments. On completion the callback hides loading, then shows
 * the results, reports a 401 through onUnauthorized, or shows a snackbar whose retry listener runs
 * the same method again with the kept arguments. onDestroy cancels the stored calls; callbacks
 * that check isCanceled then leave the view untouched.
 */
package com.jallerio.course.catalogue;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.domain.models.course_catalogue.CourseCategoriesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseCatalogueImpl implements CourseCatalogueContract {

    /**
     * Holds only the latest search. Each new search cancels the previous one before replacing it,
     * so stale results never overwrite newer ones.
     */
    private Call<CourseCatalogueResponse> searchCall;
    /**
     * Latest categories call, kept so onDestroy can cancel it; a new load replaces it without
     * cancelling the earlier call.
     */
    private Call<CourseCategoriesResponse> categoriesCall;

    @Override
    public void onDestroy() {
        if (categoriesCall != null) {
            categoriesCall.cancel();
        }

        if (searchCall != null) {
            searchCall.cancel();
        }
    }

    @Override
    public void searchCourses2(Context context, String keyword, String categoryURI,
                               int pageNumber, CourseCatalogueView view) {
        // Loading is shown before the old search is cancelled. That cancelled search's callback
        // returns early without hiding it, so the new call's callback is the one that hides it.
        view.showLoading();

        if (searchCall != null) {
            // Cancel any previous search and use the latest
            searchCall.cancel();
        }

        // getCachedUserInfo() is dereferenced directly twice, so cached user info must be non-null
        // before a search starts.
        Call<CourseCatalogueResponse> call = RetrofitProvider.getInstance(context)
                .getPrimaryController()
                .searchCourses(
                        "ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        pageNumber, keyword, categoryURI
                );
        searchCall = call;

        // The callback keeps the exact page, keyword and category, so a retry repeats this same
        // request rather than a default one.
        call.enqueue(new CourseSearchCallback(this, view, context, keyword, categoryURI, pageNumber));
    }

    @Override
    public void loadCategories(Context context, CourseCatalogueView view) {
        view.showLoading();

        Call<CourseCategoriesResponse> call = RetrofitProvider.getInstance(context)
                .getPrimaryController()
                .getCourseCategories(
                        "ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId
                );
        categoriesCall = call;

        call.enqueue(new CategoriesCallback(this, view, context));
    }

    /**
     * Request arguments are stored here so the retry listeners can rebuild the call; categoryURI
     * is kept under the name filter.
     */
    class CourseSearchCallback implements Callback<CourseCatalogueResponse> {

        final CourseCatalogueImpl impl;
        final CourseCatalogueView view;
        final Context context;
        final String keyword;
        final String filter;
        final int page;


        CourseSearchCallback(CourseCatalogueImpl impl, CourseCatalogueView view, Context context,
                             String keyword, String filter, int page) {
            this.impl = impl;
            this.view = view;
            this.context = context;
            this.keyword = keyword;
            this.filter = filter;
            this.page = page;
        }

        @Override
        public void onFailure(Call<CourseCatalogueResponse> call, Throwable t) {
            if (call.isCanceled()) {
                // Ensure that the result is not delivered if the request was canceled manually
                return;
            }

            view.hideLoading();
            view.showSnackbar(
                    context.getString(R.string.msg_error_connection),
                    new SearchFailureRetryListener(this)
            );
        }

        @Override
        public void onResponse(Call<CourseCatalogueResponse> call, Response<CourseCatalogueResponse> response) {
            // Same early return as onFailure, so a search superseded by a newer one or cancelled
            // in onDestroy never updates the view.
            if (call.isCanceled()) {
                return;
            }
            view.hideLoading();

            // For example, 204 shows the body, 401 goes to onUnauthorized with no retry offered,
            // and 500 falls through to the general error snackbar with retry.
            if (response.isSuccessful()) {
                // Response code 200-299
                view.showCourses(response.body());
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                view.showSnackbar(
                        context.getString(R.string.msg_general_error),
                        new SearchResponseRetryListener(this)
                );
            }
        }
    }

    /**
     * Retry for non-2xx, non-401 responses. It calls searchCourses2 with the stored arguments,
     * which shows loading again and cancels any search still stored.
     */
    class SearchResponseRetryListener implements android.view.View.OnClickListener {
        final CourseSearchCallback callback;

        SearchResponseRetryListener(CourseSearchCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            callback.impl.searchCourses2(
                    callback.context,
                    callback.keyword,
                    callback.filter,
                    callback.page,
                    callback.view
            );
        }
    }

    /**
     * Retry for connection failures; the action is the same as SearchResponseRetryListener, only
     * the snackbar that creates it differs.
     */
    class SearchFailureRetryListener implements android.view.View.OnClickListener {
        final CourseSearchCallback callback;

        SearchFailureRetryListener(CourseSearchCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            callback.impl.searchCourses2(
                    callback.context,
                    callback.keyword,
                    callback.filter,
                    callback.page,
                    callback.view
            );
        }
    }

    /**
     * Categories counterpart of CourseSearchCallback; it needs only impl, view and context because
     * loadCategories takes no other arguments.
     */
    class CategoriesCallback implements Callback<CourseCategoriesResponse> {

        final CourseCatalogueImpl impl;
        final CourseCatalogueView view;
        final Context context;

        CategoriesCallback(CourseCatalogueImpl impl, CourseCatalogueView view, Context context) {
            this.impl = impl;
            this.view = view;
            this.context = context;
        }

        @Override
        public void onFailure(Call<CourseCategoriesResponse> call, Throwable t) {
            // Like the search callbacks, a call cancelled by onDestroy must not touch the view.
            if (call.isCanceled()) {
                return;
            }
            view.hideLoading();
            view.showSnackbar(
                    context.getString(R.string.msg_error_connection),
                    new CategoriesFailureRetryListener(this)
            );
        }

        @Override
        public void onResponse(Call<CourseCategoriesResponse> call, Response<CourseCategoriesResponse> response) {
            view.hideLoading();

            // Same status routing as the search callback: 2xx shows categories, 401 calls
            // onUnauthorized, anything else offers a retry.
            if (response.isSuccessful()) {
                // Response code 200-299
                view.showCategories(response.body());
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                view.showSnackbar(
                        context.getString(R.string.msg_general_error),
                        new CategoriesResponseRetryListener(this)
                );
            }
        }
    }

    /**
     * Retry for error responses; it reloads categories through the same impl and view, so loading
     * is shown again.
     */
    class CategoriesResponseRetryListener implements android.view.View.OnClickListener {
        final CategoriesCallback callback;

        CategoriesResponseRetryListener(CategoriesCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            callback.impl.loadCategories(callback.context, callback.view);
        }
    }

    /**
     * Retry for connection failures; it repeats loadCategories exactly as
     * CategoriesResponseRetryListener does.
     */
    class CategoriesFailureRetryListener implements android.view.View.OnClickListener {
        final CategoriesCallback callback;

        CategoriesFailureRetryListener(CategoriesCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            callback.impl.loadCategories(callback.context, callback.view);
        }
    }
}
