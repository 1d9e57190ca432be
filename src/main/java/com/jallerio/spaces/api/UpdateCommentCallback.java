/*
 * Handles the reply to an update-comment request. A 200 body goes to the view's showComments and a
 * 401 goes to onUnauthorized. Any other status, or a transport failure, shows a snackbar whose
 * retry re-sends the same UpdateCommentBodyRequest via updateComment2.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.post.PostComments;
import com.jallerio.domain.models.spaces.post.UpdateCommentBodyRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateCommentCallback implements Callback<PostComments> {

    final PostCommentsPresenter presenter;
    final PostCommentsView view;
    final Context context;
    final UpdateCommentBodyRequest request;

    UpdateCommentCallback(PostCommentsPresenter presenter, PostCommentsView view,
                          Context context, UpdateCommentBodyRequest request) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onResponse(Call<PostComments> call, Response<PostComments> response) {

        view.hideLoading();

        // Only an exact 200 is treated as success here. A 201 or 204 would fall through to the
        // general-error snackbar.
        if (response.code() == 200) {
            PostComments postComment = response.body();
            view.showComments(postComment);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new UpdateCommentRetryListener1(this));
        }
    }

    @Override
    public void onFailure(Call<PostComments> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new UpdateCommentRetryListener2(this));
    }
}
