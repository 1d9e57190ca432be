package com.jallerio.mvp.network;

import android.content.Context;
import android.view.View;

import retrofit2.Call;

/**
 * Contract between network requests, their views and the presenter lifecycle.
 */
public interface RequestPresenter {

    /**
     * T is the view the request reports to and M the response body type produced by createCall.
     */
    interface ApiRequest<T extends RequestPresenter.LoadingView, M> {
        // Returns the view the request reports to
        T getView();

        // Creates a Retrofit call
        Call<M> createCall();

        // Handles the response
        void handleResponse(M response);

        // Shows the error message on the UI
        void showError(String message, Context context);

        // Retry to perform network request
        void retry(Context context);
    }

    interface LoadingView {
        void showLoading();

        void hideLoading();

        void onDataLoaded(Object data);

        /**
         * Called on HTTP 401 instead of showError.
         */
        void onUnauthorized();

        void showSnackbar(String text, View.OnClickListener onClickListener);
    }

    void onDestroy();
}
