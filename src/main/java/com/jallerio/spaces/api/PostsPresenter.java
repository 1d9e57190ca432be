/*
 * Sends the space-post requests (load, add, delete, update and saving a reflection) over Retrofit
 * and reports each outcome to a PostsView. Every public method follows one path: show loading,
 * build the call with the session's authorization header, role id and school id, keep the call in
 * its own field, and enqueue a dedicated callback. Each callback hides loading, then does one of
 * three things: passes the body to the matching view method, reports a 401 through onUnauthorized,
 * or shows a snackbar whose retry reruns the same method with the captured arguments. onDestroy
 * cancels every stored call.
 */
package com.jallerio.spaces.api;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.spaces.post.AddPostBodyRequest;
import com.jallerio.domain.models.spaces.post.DeletePostBodyRequest;
import com.jallerio.domain.models.spaces.post.Post;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.UpdatePostBodyRequest;
import com.jallerio.mvp.network.RequestPresenter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostsPresenter implements RequestPresenter {
    /**
     * Each of the five fields holds only the latest call of one kind. A new request of the same
     * kind replaces the reference, so onDestroy cancels just those latest calls.
     */
    private Call<Post> postCall;
    private Call<PostsList> addPostCall;
    private Call<PostsList> updatePostCall;
    private Call<ResponseBody> deletePostCall;
    private Call<ResponseBody> reflectionCall;

    /**
     * The response type here is a single Post, which PostCallback hands to onPostLoaded.
     */
    public void loadPosts(Context context, PostsView view, String spaceId) {
        view.showLoading();

        postCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .getPosts("AcmeTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        spaceId);
        // spaceId is captured in the callback so that both retry listeners can reissue loadPosts
        // for the same space.
        postCall.enqueue(new PostCallback(this, view, context, spaceId));
    }

    /**
     * The request object goes to addPost as given and is also kept by AddPostCallback. A retry
     * therefore sends the same object again, including any change made to it after the first
     * attempt.
     */
    public void addPost2(Context context, PostsView view, AddPostBodyRequest request) {
        view.showLoading();

        addPostCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .addPost("AcmeTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        request);
        // This call returns a PostsList rather than a single post, and on 200 the whole list goes
        // to onPostAdded.
        addPostCall.enqueue(new AddPostCallback(this, view, context, request));
    }

    /**
     * Delete returns a raw ResponseBody, which the callback forwards unread to onPostDeleted.
     */
    public void deletePost2(Context context, PostsView view, DeletePostBodyRequest request) {
        view.showLoading();

        deletePostCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .deletePost("AcmeTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        request);
        // The delete request is captured as well, so a retry deletes with exactly the same body.
        deletePostCall.enqueue(new DeletePostCallback(this, view, context, request));
    }

    /**
     * Update mirrors add in every respect: the same header fields, a PostsList result, and
     * delivery to onPostUpdated.
     */
    public void updatePost2(Context context, PostsView view, UpdatePostBodyRequest request) {
        view.showLoading();

        updatePostCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .updatePost("AcmeTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        request);
        // A retry through either listener calls updatePost2 again, which replaces updatePostCall
        // with the new call.
        updatePostCall.enqueue(new UpdatePostCallback(this, view, context, request));
    }

    public void setReflection(Context context, PostsView view, ReflectionRequest request) {


        view.showLoading();

        // Role id and school id are read again here rather than cached on the presenter, so each
        // retry uses the session values current at that moment.
        reflectionCall = RetrofitProvider
                .getInstance(context)
                .getPrimaryController()
                .setUserReflection("AcmeTrainee",
                        SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        request);

        // The reflection response body is never read; only the status decides which view method
        // runs.
        reflectionCall.enqueue(new ReflectionCallback(this, view, context, request));
    }

    @Override
    public void onDestroy() {
        if (postCall != null)
            postCall.cancel();
        if (addPostCall != null)
            addPostCall.cancel();
        if (updatePostCall != null)
            updatePostCall.cancel();
        if (deletePostCall != null)
            deletePostCall.cancel();
        if (reflectionCall != null)
            reflectionCall.cancel();
    }

    /**
     * Handles the load-posts response. Its retry listeners read presenter, view, context and
     * spaceId from this object.
     */
    private class PostCallback implements Callback<Post> {

        PostsPresenter presenter;
        PostsView view;
        Context context;
        String spaceId;

        PostCallback(PostsPresenter presenter, PostsView view, Context context, String spaceId) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.spaceId = spaceId;
        }

        @Override
        public void onFailure(Call<Post> call, Throwable t) {
            view.hideLoading();
            // A failure with no HTTP response gets the connection-error message together with a
            // retry that reruns loadPosts.
            view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener(this));
        }

        @Override
        public void onResponse(Call<Post> call, Response<Post> response) {
            view.hideLoading();
            // Exactly 200 is success here. For example, a 204 falls to the general-error snackbar,
            // whereas ReflectionCallback would treat it as saved.
            if (response.code() == 200) {
                Post post = response.body();
                view.onPostLoaded(post);
            } else {
                // A 401 gets no retry and is left to the view's onUnauthorized. Every other
                // non-200 code offers the general-error retry.
                if (response.code() == 401)
                    view.onUnauthorized();
                else
                    view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener(this));
            }
        }

        /**
         * Reruns loadPosts for the captured space, which shows loading again and replaces
         * postCall.
         */
        private class GeneralErrorRetryListener implements View.OnClickListener {

            PostCallback postCallback;

            GeneralErrorRetryListener(PostCallback postCallback) {
                this.postCallback = postCallback;
            }

            @Override
            public void onClick(View v) {
                postCallback.presenter.loadPosts(postCallback.context, postCallback.view, postCallback.spaceId);
            }
        }
        /**
         * Performs the same retry as GeneralErrorRetryListener, but is attached to the
         * connection-error snackbar.
         */
        private class ConnectionErrorRetryListener implements View.OnClickListener {

            PostCallback postCallback;

            ConnectionErrorRetryListener(PostCallback postCallback) {
                this.postCallback = postCallback;
            }

            @Override
            public void onClick(View v) {
                postCallback.presenter.loadPosts(postCallback.context, postCallback.view, postCallback.spaceId);
            }
        }
    }

    /**
     * Handles the add-post response and keeps the original request object for retries.
     */
    private class AddPostCallback implements Callback<PostsList> {

        PostsPresenter presenter;
        PostsView view;
        Context context;
        AddPostBodyRequest request;

        AddPostCallback(PostsPresenter presenter, PostsView view, Context context, AddPostBodyRequest request) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.request = request;
        }

        @Override
        public void onFailure(Call<PostsList> call, Throwable t) {
            view.hideLoading();
            // The connection-error retry calls addPost2 again with the captured request, starting
            // a new call that replaces addPostCall.
            view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener(this));
        }

        @Override
        public void onResponse(Call<PostsList> call, Response<PostsList> response) {
            view.hideLoading();
            // Only 200 delivers the returned list. Any other status, other than 401, shows the
            // general-error snackbar.
            if (response.code() == 200) {
                PostsList mCurrentPosts = response.body();
                view.onPostAdded(mCurrentPosts);
            } else {
                if (response.code() == 401)
                    view.onUnauthorized();
                else
                    view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener(this));
            }
        }

        /**
         * Resends the captured add request through addPost2.
         */
        private class GeneralErrorRetryListener implements View.OnClickListener {

            AddPostCallback addPostCallback;

            GeneralErrorRetryListener(AddPostCallback addPostCallback) {
                this.addPostCallback = addPostCallback;
            }

            @Override
            public void onClick(View v) {
                addPostCallback.presenter.addPost2(addPostCallback.context, addPostCallback.view, addPostCallback.request);
            }
        }
        /**
         * Performs the same resend as GeneralErrorRetryListener, but is attached to the
         * connection-error snackbar.
         */
        private class ConnectionErrorRetryListener implements View.OnClickListener {

            AddPostCallback addPostCallback;

            ConnectionErrorRetryListener(AddPostCallback addPostCallback) {
                this.addPostCallback = addPostCallback;
            }

            @Override
            public void onClick(View v) {
                addPostCallback.presenter.addPost2(addPostCallback.context, addPostCallback.view, addPostCallback.request);
            }
        }
    }

    /**
     * Handles the delete response. The generic type is ResponseBody, so no model conversion
     * happens.
     */
    private class DeletePostCallback implements Callback<ResponseBody> {

        PostsPresenter presenter;
        PostsView view;
        Context context;
        DeletePostBodyRequest request;

        DeletePostCallback(PostsPresenter presenter, PostsView view, Context context, DeletePostBodyRequest request) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.request = request;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener(this));
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            view.hideLoading();
            if (response.code() == 200) {
                // The raw body is handed on without being read, so onPostDeleted receives it
                // unconsumed.
                ResponseBody mCurrentPosts = response.body();
                view.onPostDeleted(mCurrentPosts);
            } else {
                if (response.code() == 401)
                    view.onUnauthorized();
                else
                    view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener(this));
            }
        }

        /**
         * Resends the captured delete request through deletePost2.
         */
        private class GeneralErrorRetryListener implements View.OnClickListener {

            DeletePostCallback deletePostCallback;

            GeneralErrorRetryListener(DeletePostCallback deletePostCallback) {
                this.deletePostCallback = deletePostCallback;
            }

            @Override
            public void onClick(View v) {
                deletePostCallback.presenter.deletePost2(deletePostCallback.context, deletePostCallback.view, deletePostCallback.request);
            }
        }
        /**
         * Performs the same resend as GeneralErrorRetryListener, but is attached to the
         * connection-error snackbar.
         */
        private class ConnectionErrorRetryListener implements View.OnClickListener {

            DeletePostCallback deletePostCallback;

            ConnectionErrorRetryListener(DeletePostCallback deletePostCallback) {
                this.deletePostCallback = deletePostCallback;
            }

            @Override
            public void onClick(View v) {
                deletePostCallback.presenter.deletePost2(deletePostCallback.context, deletePostCallback.view, deletePostCallback.request);
            }
        }
    }

    /**
     * Handles the update response, which like add returns a PostsList.
     */
    private class UpdatePostCallback implements Callback<PostsList> {

        PostsPresenter presenter;
        PostsView view;
        Context context;
        UpdatePostBodyRequest request;

        UpdatePostCallback(PostsPresenter presenter, PostsView view, Context context, UpdatePostBodyRequest request) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.request = request;
        }

        @Override
        public void onFailure(Call<PostsList> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener(this));
        }

        @Override
        public void onResponse(Call<PostsList> call, Response<PostsList> response) {
            view.hideLoading();
            if (response.code() == 200) {
                PostsList mCurrentPosts = response.body();
                // On exactly 200 the returned list goes to onPostUpdated; 401 and all other codes
                // follow the same split as the other callbacks.
                view.onPostUpdated(mCurrentPosts);
            } else {
                if (response.code() == 401)
                    view.onUnauthorized();
                else
                    view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener(this));
            }
        }

        /**
         * Resends the captured update request through updatePost2.
         */
        private class GeneralErrorRetryListener implements View.OnClickListener {

            UpdatePostCallback updatePostCallback;

            GeneralErrorRetryListener(UpdatePostCallback updatePostCallback) {
                this.updatePostCallback = updatePostCallback;
            }

            @Override
            public void onClick(View v) {
                updatePostCallback.presenter.updatePost2(updatePostCallback.context, updatePostCallback.view, updatePostCallback.request);
            }
        }
        /**
         * Performs the same resend as GeneralErrorRetryListener, but is attached to the
         * connection-error snackbar.
         */
        private class ConnectionErrorRetryListener implements View.OnClickListener {

            UpdatePostCallback updatePostCallback;

            ConnectionErrorRetryListener(UpdatePostCallback updatePostCallback) {
                this.updatePostCallback = updatePostCallback;
            }

            @Override
            public void onClick(View v) {
                updatePostCallback.presenter.updatePost2(updatePostCallback.context, updatePostCallback.view, updatePostCallback.request);
            }
        }
    }

    /**
     * Handles the reflection response. It is the one callback here that checks the status with
     * isSuccessful instead of comparing to 200.
     */
    private class ReflectionCallback implements Callback<ResponseBody> {

        PostsPresenter presenter;
        PostsView view;
        Context context;
        ReflectionRequest request;

        ReflectionCallback(PostsPresenter presenter, PostsView view, Context context, ReflectionRequest request) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.request = request;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new ConnectionErrorRetryListener(this));
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            view.hideLoading();
            // only a 2xx response is treated as saved
            if (response.isSuccessful()) {
                // onReflectionSaved takes no argument, so nothing from the response reaches the
                // view.
                view.onReflectionSaved();
            } else {
                // 401 reaches onUnauthorized only because 401 is not 2xx; every other
                // code shows the general-error snackbar.
                if (response.code() == 401)
                    view.onUnauthorized();
                else
                    view.showSnackbar(context.getString(R.string.msg_general_error), new GeneralErrorRetryListener(this));
            }
        }

        /**
         * Resends the captured reflection request through setReflection.
         */
        private class GeneralErrorRetryListener implements View.OnClickListener {

            ReflectionCallback reflectionCallback;

            GeneralErrorRetryListener(ReflectionCallback reflectionCallback) {
                this.reflectionCallback = reflectionCallback;
            }

            @Override
            public void onClick(View v) {
                reflectionCallback.presenter.setReflection(reflectionCallback.context, reflectionCallback.view, reflectionCallback.request);
            }
        }
        /**
         * Performs the same resend as GeneralErrorRetryListener, but is attached to the
         * connection-error snackbar.
         */
        private class ConnectionErrorRetryListener implements View.OnClickListener {

            ReflectionCallback reflectionCallback;

            ConnectionErrorRetryListener(ReflectionCallback reflectionCallback) {
                this.reflectionCallback = reflectionCallback;
            }

            @Override
            public void onClick(View v) {
                reflectionCallback.presenter.setReflection(reflectionCallback.context, reflectionCallback.view, reflectionCallback.request);
            }
        }
    }
}
