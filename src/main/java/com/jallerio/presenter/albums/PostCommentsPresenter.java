/*
 * Links a comments screen to the post-comments API class. Each request method passes the context,
 * this object as the reply target and its ids or request body to one interactor call. The
 * PostCommentsView callbacks forward full lists, refreshed lists, single added or deleted
 * comments, empty states and error bodies to the screen. addComment is overloaded: the
 * request-body form sends to the interactor, while the Comment form is a callback telling the
 * screen a comment was added. onDestroy clears the screen, after which callbacks do nothing.
 */
package com.jallerio.presenter.albums;

import android.content.Context;
import android.view.View;

import com.jallerio.spaces.api.PostCommentsView;
import com.jallerio.domain.models.spaces.post.AddCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.Comment;
import com.jallerio.domain.models.spaces.post.DeleteCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.PostComments;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.UpdateCommentBodyRequest;
import com.jallerio.chat.view.CommentsCallbacks;

import okhttp3.ResponseBody;

public class PostCommentsPresenter implements PostCommentsContract, PostCommentsView {
    private com.jallerio.spaces.api.PostCommentsPresenter interactor;
    private CommentsCallbacks screen;
    private Context context;

    public PostCommentsPresenter(CommentsCallbacks screen, Context context) {
        this.screen = screen;
        this.context = context;
        this.interactor = new com.jallerio.spaces.api.PostCommentsPresenter();
    }

    /**
     * Generic data results are ignored; comments arrive through the typed callbacks.
     */
    @Override
    public void onDataLoaded(Object object) {

    }

    @Override
    public void updateComment(UpdateCommentBodyRequest comment) {
        interactor.updateComment2(context, this, comment);
    }

    @Override
    public void addComment(AddCommentBodyRequest comment) {
        interactor.addComment2(context, this, comment);
    }

    @Override
    public void loadPostComments(String postId, String userId, String orgId) {
        interactor.loadComments(context, this, postId, userId, orgId);
    }

    /**
     * The comment id takes the place the post id has in loadPostComments.
     */
    @Override
    public void loadCommentReplies(String commentId, String userId, String orgId) {
        // Replies go through refreshComments, so they are delivered by removeComment rather
        // than addComment.
        interactor.refreshComments(context, this, commentId, userId, orgId);
    }

    @Override
    public void showComments(PostComments comments) {
        if (screen != null) {
            screen.onCommentsLoaded(comments);
        }
    }

    @Override
    public void deleteComment(DeleteCommentBodyRequest request) {
        interactor.deleteComment2(context, this, request);
    }

    @Override
    public void showLoading() {
        if (screen != null) {
            screen.showProgress();
        }
    }

    /**
     * An unauthorized reply only hides the progress indicator.
     */
    @Override
    public void onUnauthorized() {
        if (screen != null) {
            screen.hideProgress();
        }
    }

    /**
     * The end of loading is shown as the screen's general empty state.
     */
    @Override
    public void hideLoading() {
        if (screen != null) {
            screen.onEmpty();
        }
    }

    /**
     * A later list goes to onCommentsRefreshed, kept apart from the first load in showComments.
     */
    @Override
    public void showMoreComments(PostComments comments) {
        if (screen != null) {
            screen.onCommentsRefreshed(comments);
        }
    }

    /**
     * The second loading signal maps to the screen's comment-specific empty state rather than
     * onEmpty.
     */
    @Override
    public void hideLoading2() {
        if (screen != null) {
            screen.onCommentsEmpty();
        }
    }

    /**
     * The raw error body is passed on unread; reading it is left to the screen.
     */
    @Override
    public void showError(ResponseBody response) {
        if (screen != null) {
            screen.onCommentError(response);
        }
    }

    /**
     * Callback form of the overload: it receives a finished Comment and only notifies the screen.
     */
    @Override
    public void addComment(Comment comment) {
        if (screen != null) {
            screen.onCommentAdded(comment);
        }
    }

    @Override
    public void removeComment(Comment comment) {
        if (screen != null) {
            screen.onCommentDeleted(comment);
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        if (screen != null) {
            screen.showSnackbar(message, onClickListener);
        }
    }

    /**
     * Reflections from the comments screen go through setUserReflection2.
     */
    @Override
    public void sendReflection(ReflectionRequest reflection) {
        interactor.setUserReflection2(context, this, reflection);
    }

    @Override
    public void onDestroy() {
        screen = null;
    }
}
