/*
 * Handles the reply to a comments fetch. A 200 body is passed to the view's addComment and a 401
 * goes to onUnauthorized. Other statuses, or transport failures, show a snackbar whose retry
 * repeats loadComments with the same arguments.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.post.Comment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoadCommentsCallback implements Callback<Comment> {

    final PostCommentsPresenter presenter;
    final PostCommentsView view;
    final Context context;
    /**
     * These hold the notificationType, timeStamp and id given to loadComments, in that order, so a
     * retry replays them unchanged.
     */
    final String first, second, third;

    LoadCommentsCallback(PostCommentsPresenter presenter, PostCommentsView view,
                         Context context, String first, String second, String third) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onResponse(Call<Comment> call, Response<Comment> response) {

        view.hideLoading();

        if (response.code() == 200) {
            Comment postComments = response.body();
            view.addComment(postComments);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new LoadCommentsRetryListener1(this));
        }
    }

    @Override
    public void onFailure(Call<Comment> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new LoadCommentsRetryListener2(this));
    }
}
