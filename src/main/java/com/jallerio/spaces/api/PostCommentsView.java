/*
 * Declares what a post comments screen receives: a first page and further pages of comments, a
 * separate hideLoading2 hook, raw error response bodies, and single comments added or removed.
 */
package com.jallerio.spaces.api;

import com.jallerio.domain.models.spaces.post.Comment;
import com.jallerio.domain.models.spaces.post.PostComments;
import com.jallerio.mvp.network.RequestPresenter;

import okhttp3.ResponseBody;

public interface PostCommentsView extends RequestPresenter.LoadingView {
    void showComments(PostComments comments);
    void showMoreComments(PostComments comments);
    void hideLoading2();
    void showError(ResponseBody response);
    void addComment(Comment comment);
    void removeComment(Comment comment);
}
