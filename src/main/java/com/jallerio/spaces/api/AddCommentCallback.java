/*
 * Turns the reply to an add-comment request into view updates. A 200 body goes to the view's
 * showMoreComments and a 401 goes to onUnauthorized. Any other status, or a transport failure,
 * shows a snackbar whose retry action re-sends the same request through the presenter's
 * addComment2.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.post.AddCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.PostComments;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddCommentCallback implements Callback<PostComments> {

    /**
     * The presenter, context and request are stored only so the retry listeners can replay the
     * same call later.
     */
    final PostCommentsPresenter presenter;
    final PostCommentsView view;
    final Context context;
    final AddCommentBodyRequest request;

    AddCommentCallback(PostCommentsPresenter presenter, PostCommentsView view,
                       Context context, AddCommentBodyRequest request) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onResponse(Call<PostComments> call, Response<PostComments> response) {

        // Loading is hidden before branching, so every status path ends with the indicator off.
        view.hideLoading();

        if (response.code() == 200) {
            PostComments postComment = response.body();
            view.showMoreComments(postComment);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new AddCommentRetryListener1(this));
        }
    }

    @Override
    public void onFailure(Call<PostComments> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new AddCommentRetryListener2(this));
    }
}
