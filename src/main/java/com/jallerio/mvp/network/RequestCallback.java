/*
 * Retrofit callback made by RequestExecutor.loadData. Both outcomes first hide the view's loading
 * state, then route the result. A success body goes unchecked to the request's handleResponse. A
 * 401 goes to the view, and any other failure becomes a localized error message.
 */
package com.jallerio.mvp.network;

import android.content.Context;

import com.learningcurve_plp.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RequestCallback implements Callback {

    final RequestPresenter.ApiRequest request;
    final RequestPresenter.LoadingView view;
    final Context context;

    RequestCallback(RequestPresenter.ApiRequest request, RequestPresenter.LoadingView view, Context context) {
        this.request = request;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        view.hideLoading();

        request.showError(context.getString(R.string.msg_error_connection), context);
    }

    @Override
    public void onResponse(Call call, Response response) {
        view.hideLoading();

        if (response.isSuccessful())
            request.handleResponse(response.body());
        else {
            // Only 401 takes the unauthorized route. A 500, for example, shows the general error
            // through the request.
            if (response.code() == 401)
                view.onUnauthorized();
            else
                request.showError(context.getString(R.string.msg_general_error), context);
        }
    }
}
