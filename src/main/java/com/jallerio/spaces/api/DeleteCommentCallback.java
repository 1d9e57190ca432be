/*
 * Handles the reply to a delete-comment request. On 200 the raw response body is handed to the
 * view's showError, and a 401 goes to onUnauthorized. Other statuses, or a transport failure, show
 * a snackbar whose retry re-sends the same DeleteCommentBodyRequest via deleteComment2.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.post.DeleteCommentBodyRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteCommentCallback implements Callback<ResponseBody> {

    final PostCommentsPresenter presenter;
    final PostCommentsView view;
    final Context context;
    final DeleteCommentBodyRequest request;

    DeleteCommentCallback(PostCommentsPresenter presenter, PostCommentsView view,
                          Context context, DeleteCommentBodyRequest request) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        view.hideLoading();

        // Only an exact 200 takes this path. Another 2xx status, such as 204, falls through to the
        // general-error snackbar.
        if (response.code() == 200) {
            ResponseBody body = response.body();
            view.showError(body);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new DeleteCommentRetryListener1(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new DeleteCommentRetryListener2(this));
    }
}
