/*
 * Handles the reply to a comment refresh. A 200 body is passed to the view's removeComment and a
 * 401 goes to onUnauthorized. Any other status, or a transport failure, shows a snackbar whose
 * retry calls refreshComments with the same three strings.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.post.Comment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RefreshCommentsCallback implements Callback<Comment> {

    final PostCommentsPresenter presenter;
    final PostCommentsView view;
    final Context context;
    /**
     * These hold the notificationType, timeStamp and id given to refreshComments, in that order,
     * so a retry repeats the identical request.
     */
    final String first, second, third;

    RefreshCommentsCallback(PostCommentsPresenter presenter, PostCommentsView view,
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
            view.removeComment(postComments);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error), new RefreshCommentsRetryListener1(this));
        }
    }

    @Override
    public void onFailure(Call<Comment> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new RefreshCommentsRetryListener2(this));
    }
}
