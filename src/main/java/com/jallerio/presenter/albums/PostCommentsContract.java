/*
 * Declares what a comments screen can request: a post's comments or a comment's replies by id with
 * user and org ids, and deleting, updating or adding a comment or sending a reflection from
 * request bodies.
 */
package com.jallerio.presenter.albums;

import com.jallerio.domain.models.spaces.post.AddCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.DeleteCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.UpdateCommentBodyRequest;
import com.jallerio.handout.BasePresenter;

public interface PostCommentsContract extends BasePresenter {

    void loadPostComments(String postId, String userId, String orgId);
    void loadCommentReplies(String commentId, String userId, String orgId);
    void deleteComment(DeleteCommentBodyRequest request);
    void updateComment(UpdateCommentBodyRequest comment);
    void addComment(AddCommentBodyRequest comment);
    void sendReflection(ReflectionRequest reflection);
}
