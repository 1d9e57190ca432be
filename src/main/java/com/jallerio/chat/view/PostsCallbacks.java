/*
 * Posts view contract built on BaseCallbacks; errors come as a raw OkHttp ResponseBody, and
 * loaded, refreshed and added posts come as domain models.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.spaces.post.Post;
import com.jallerio.domain.models.spaces.post.PostsList;

public interface PostsCallbacks extends BaseCallbacks {

    void onPostError(okhttp3.ResponseBody error);

    void onPostsLoaded2(PostsList postsList);

    void onPostsRefreshed2(PostsList postsList);

    void onPostAdded(Post post);

    void onCommentsEmpty();
}
