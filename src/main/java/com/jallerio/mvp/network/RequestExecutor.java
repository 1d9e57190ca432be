package com.jallerio.mvp.network;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.util.AppUtils;

import retrofit2.Call;

/**
 * Runs an ApiRequest: checks connectivity, manages the loading state and sends the result to
 * RequestCallback.
 */
public final class RequestExecutor {

    /**
     * Loads data from the network
     *
     * @param apiRequest Prepared request instance
     * @param context Context used for the connectivity check and messages
     */
    public static void loadData(RequestPresenter.ApiRequest apiRequest, Context context) {
        RequestPresenter.LoadingView loadingView = apiRequest.getView();

        // Without a network no call is created, and the request's own showError decides whether to
        // offer a retry.
        if (!AppUtils.isNetworkConnected(context)) {
            loadingView.hideLoading();

            apiRequest.showError(context.getString(R.string.msg_error_connection), context);
        } else {
            loadingView.showLoading();

            Call<Object> call = apiRequest.createCall();

            call.enqueue(new RequestCallback(apiRequest, loadingView, context));
        }
    }

    /**
     * Shows the Snackbar with the retry button
     *
     * @param apiRequest Prepared request instance
     */
    public static void showErrorWithRetry(RequestPresenter.ApiRequest apiRequest, String message, Context context) {
        apiRequest
                .getView()
                .showSnackbar(message, view -> apiRequest.retry(context));
    }
}
