/*
 * Handles the reply to a reflection submission, whose raw body is not read. The accepted path only
 * calls the view's hideLoading2, and a 401 goes to onUnauthorized. Any other status, or a
 * transport failure, shows a snackbar whose retry re-sends the same ReflectionRequest via
 * setUserReflection2.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetReflectionCallback implements Callback<ResponseBody> {

    final PostCommentsPresenter presenter;
    final PostCommentsView view;
    final Context context;
    final ReflectionRequest request;

    SetReflectionCallback(PostCommentsPresenter presenter, PostCommentsView view,
                          Context context, ReflectionRequest request) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        view.hideLoading();

        // a 500 reply is handled the same as a successful one
        if (response.isSuccessful() || response.code() == 500) {
            // isSuccessful accepts any 2xx status, for example 204, unlike the exact-200 checks in
            // the other callbacks of this package.
            view.hideLoading2();
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new SetReflectionRetryListener1(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new SetReflectionRetryListener2(this));
    }
}
