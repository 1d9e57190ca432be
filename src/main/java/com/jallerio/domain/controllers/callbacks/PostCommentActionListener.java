/*
 * Callbacks for actions on one post comment: edit and long press also pass the comment's list
 * position, while delete and report pass only the comment.
 */
package com.jallerio.domain.controllers.callbacks;

import com.jallerio.domain.models.spaces.post.PostComments;

public interface PostCommentActionListener {

    void onCommentEdited(PostComments comment, int position);

    void onCommentDeleted(PostComments comment);

    void onCommentReported(PostComments comment);

    void onCommentLongPressed(PostComments comment, int position);
}
