/*
 * Callbacks for a posts list: each notification passes the whole PostsList, selection and moves
 * add a position, and onSearchQuery receives only the search string.
 */
package com.jallerio.domain.controllers.callbacks;

import com.jallerio.domain.models.spaces.post.PostsList;

public interface PostsListListener {

    void onPostsLoaded(PostsList postsList);

    void onPostsError(PostsList postsList);

    void onPostSelected(PostsList postsList, int position);

    void onPostMoved(PostsList postsList, int position);

    void onPostsUpdated(PostsList postsList);

    void onPostsRefreshed(PostsList postsList);

    void onPostsCleared(PostsList postsList);

    void onSearchQuery(String search);
}
