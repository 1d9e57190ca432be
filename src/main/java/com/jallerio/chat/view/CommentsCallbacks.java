/*
 * Comment view contract built on BaseCallbacks; errors arrive as a raw OkHttp ResponseBody, while
 * added, deleted, loaded and refreshed comments use domain models.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.spaces.post.Comment;
import com.jallerio.domain.models.spaces.post.PostComments;

public interface CommentsCallbacks extends BaseCallbacks {

    void onCommentError(okhttp3.ResponseBody error);

    void onCommentAdded(Comment comment);

    void onCommentDeleted(Comment comment);

    void onCommentsRefreshed(PostComments postComments);

    void onCommentsLoaded(PostComments postComments);

    void onCommentsEmpty();
}
