/*
 * Issues the comment and reflection requests for a post and tracks each in-flight call so it can
 * be cancelled. Every public method follows the same order: show loading, then build the call from
 * a fixed first argument, the session's authorization header, the cached user's role and school
 * ids and its own arguments. It then stores the call in its field and enqueues it with a matching
 * callback. That callback hides loading and routes the reply, and its retry listeners call the
 * same method again, so a retry repeats these steps.
 */
package com.jallerio.spaces.api;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.spaces.post.AddCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.Comment;
import com.jallerio.domain.models.spaces.post.DeleteCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.PostComments;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.UpdateCommentBodyRequest;
import com.jallerio.mvp.network.RequestPresenter;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PostCommentsPresenter implements RequestPresenter {

    /**
     * Each field holds only the most recently started call of its kind. Starting another call of
     * that kind replaces the reference, so onDestroy can no longer cancel the earlier call.
     */
    private Call<Comment> loadCommentsCall, refreshCommentsCall;
    private Call<PostComments> addCommentCall, updateCommentCall;
    private Call<ResponseBody> deleteCommentCall, reflectionCall;

    /**
     * The request object is passed to DeleteCommentCallback as well, so its retry listeners can
     * re-send it.
     */
    public void deleteComment2(Context context, PostCommentsView view,
                               DeleteCommentBodyRequest requestBody) {
        view.showLoading();

        deleteCommentCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .deleteComment("ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        requestBody);
        deleteCommentCall.enqueue(new DeleteCommentCallback(
                this, view, context, requestBody));
    }

    /**
     * Fetches comments for the given notification type, time stamp and id. A 200 reply is added to
     * the view through addComment.
     */
    public void loadComments(Context context, PostCommentsView view, String notificationType, String timeStamp, String id) {
        view.showLoading();

        loadCommentsCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .getPostComments("ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        notificationType, timeStamp, id);
        loadCommentsCall.enqueue(new LoadCommentsCallback(this, view, context, notificationType, timeStamp, id));
    }

    /**
     * Calls the same getPostComments endpoint with the same arguments as loadComments, but stores
     * the call in its own field and uses RefreshCommentsCallback, which hands a 200 reply to
     * removeComment. A load and a refresh can therefore run at once without overwriting each
     * other's call reference.
     */
    public void refreshComments(Context context, PostCommentsView view, String notificationType, String timeStamp, String id) {
        view.showLoading();

        refreshCommentsCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .getPostComments("ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        notificationType, timeStamp, id);
        refreshCommentsCall.enqueue(new RefreshCommentsCallback(this, view, context, notificationType, timeStamp, id));
    }

    /**
     * SetReflectionCallback completes this request with the view's hideLoading2; no response body
     * is passed to the view.
     */
    public void setUserReflection2(Context context, PostCommentsView view,
                                   ReflectionRequest requestBody) {
        view.showLoading();

        reflectionCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .setUserReflection("ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, requestBody);
        reflectionCall.enqueue(new SetReflectionCallback(this, view, context, requestBody));
    }
    /**
     * A 200 reply returns a PostComments object, which goes to the view's showMoreComments.
     */
    public void addComment2(Context context, PostCommentsView view,
                            AddCommentBodyRequest requestBody) {
        view.showLoading();

        addCommentCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .addComment("ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, requestBody);
        addCommentCall.enqueue(new AddCommentCallback(
                this, view, context, requestBody));
    }

    /**
     * UpdateCommentCallback passes a 200 reply to showComments, whereas an add passes it to
     * showMoreComments.
     */
    public void updateComment2(Context context, PostCommentsView view,
                        UpdateCommentBodyRequest requestBody) {
        view.showLoading();

        updateCommentCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .updateComment("ExampleTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, requestBody);
        updateCommentCall.enqueue(new UpdateCommentCallback(
                this, view, context, requestBody));
    }

    /**
     * Cancels each of the six tracked calls that has been started. The null checks skip kinds that
     * were never requested.
     */
    @Override
    public void onDestroy() {
        if (loadCommentsCall != null){
            loadCommentsCall.cancel();
        }

        if (refreshCommentsCall != null){
            refreshCommentsCall.cancel();
        }

        if (addCommentCall != null){
            addCommentCall.cancel();
        }

        if (updateCommentCall != null){
            updateCommentCall.cancel();
        }

        if (deleteCommentCall != null){
            deleteCommentCall.cancel();
        }

        if (reflectionCall != null){
            reflectionCall.cancel();
        }
    }
}
