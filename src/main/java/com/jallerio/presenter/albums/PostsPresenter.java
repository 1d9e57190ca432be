/*
 * Links a posts screen to the posts API class, with download handling inherited from
 * DownloadPresenter. Each request method hands the context, this object and its id or request body
 * to one interactor call, and PostsView callbacks forward replies to the screen. Several callbacks
 * map to screen methods of other names: a deleted post reports through onPostError with the
 * response body, a single loaded post through onPostAdded, and a saved reflection through
 * onCommentsEmpty. After onDestroy clears the screen, every callback does nothing.
 */
package com.jallerio.presenter.albums;

import android.content.Context;
import android.view.View;

import com.jallerio.spaces.api.PostsView;
import com.jallerio.domain.models.spaces.post.AddPostBodyRequest;
import com.jallerio.domain.models.spaces.post.DeletePostBodyRequest;
import com.jallerio.domain.models.spaces.post.Post;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.UpdatePostBodyRequest;
import com.jallerio.download.presenter2.DownloadPresenter;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.chat.view.PostsCallbacks;

import okhttp3.ResponseBody;

public class PostsPresenter extends DownloadPresenter implements PostsContract, PostsView {
    private com.jallerio.spaces.api.PostsPresenter interactor;
    private PostsCallbacks postsView;
    private Context context;

    public PostsPresenter(PostsCallbacks postsView, Context context, PositionCallbacks callbacks) {
        super(callbacks);
        this.postsView = postsView;
        this.context = context;
        this.interactor = new com.jallerio.spaces.api.PostsPresenter();
    }

    @Override
    public void onPostUpdated(PostsList posts) {
        if (postsView != null) {
            // An updated post is handed to onPostsLoaded2, which the wall answers with a reload.
            postsView.onPostsLoaded2(posts);
        }
    }

    @Override
    public void updatePost(UpdatePostBodyRequest post) {
        interactor.updatePost2(context, this, post);
    }

    /**
     * The delete reply's raw body is passed on unread; nothing is parsed here.
     */
    @Override
    public void onPostDeleted(ResponseBody response) {
        if (postsView != null) {
            postsView.onPostError(response);
        }
    }

    @Override
    public void showLoading() {
        if (postsView != null) {
            postsView.showProgress();
        }
    }

    /**
     * An unauthorized reply only hides the progress indicator.
     */
    @Override
    public void onUnauthorized() {
        if (postsView != null) {
            postsView.hideProgress();
        }
    }

    /**
     * The end of loading is shown as the screen's empty state.
     */
    @Override
    public void hideLoading() {
        if (postsView != null) {
            postsView.onEmpty();
        }
    }

    @Override
    public void addPost(AddPostBodyRequest post) {
        interactor.addPost2(context, this, post);
    }

    /**
     * Generic data results are ignored; posts arrive through the typed callbacks.
     */
    @Override
    public void onDataLoaded(Object object) {
    }

    @Override
    public void onPostAdded(PostsList posts) {
        if (postsView != null) {
            // The added post goes to onPostsRefreshed2.
            postsView.onPostsRefreshed2(posts);
        }
    }

    @Override
    public void onPostLoaded(Post post) {
        if (postsView != null) {
            postsView.onPostAdded(post);
        }
    }

    /**
     * The save carries no data, so the screen only gets a signal with no arguments.
     */
    @Override
    public void onReflectionSaved() {
        if (postsView != null) {
            postsView.onCommentsEmpty();
        }
    }

    @Override
    public void deletePost(DeletePostBodyRequest post) {
        interactor.deletePost2(context, this, post);
    }

    @Override
    public void loadPost(String space_id) {
        interactor.loadPosts(context, this, space_id);
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        if (postsView != null) {
            postsView.showSnackbar(message, onClickListener);
        }
    }

    /**
     * Reflections from the posts screen go through setReflection, a different interactor call from
     * the comments presenter's.
     */
    @Override
    public void sendReflection(ReflectionRequest reflection) {
        interactor.setReflection(context, this, reflection);
    }

    @Override
    public void onDestroy() {
        postsView = null;
    }
}
