/*
 * Lists the results PostsPresenter delivers on success, on top of the loading view: one Post,
 * PostsList after an add or update, a raw body after a delete, and a reflection notice.
 */
package com.jallerio.spaces.api;

import com.jallerio.domain.models.spaces.post.Post;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.mvp.network.RequestPresenter;

import okhttp3.ResponseBody;

public interface PostsView extends RequestPresenter.LoadingView {
    void onPostLoaded(Post mCurrentPosts);

    void onPostAdded(PostsList mCurrentPosts);

    void onPostDeleted(ResponseBody mCurrentPosts);

    void onPostUpdated(PostsList mCurrentPosts);

    void onReflectionSaved();
}
