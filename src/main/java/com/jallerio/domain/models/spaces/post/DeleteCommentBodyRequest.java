/*
 * Names the comment to remove with its context id and context type id; note that the constructor
 * takes commentId first.
 */
package com.jallerio.domain.models.spaces.post;

public class DeleteCommentBodyRequest {


    private String ContextId;
    private String CommentId;
    private int ContextTypeId;

    public DeleteCommentBodyRequest(String commentId, String contextId, int ContextTypeId) {
        this.ContextId = contextId;
        this.CommentId = commentId;
        this.ContextTypeId = ContextTypeId;
    }
}
