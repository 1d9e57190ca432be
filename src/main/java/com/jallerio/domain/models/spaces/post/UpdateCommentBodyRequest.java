/*
 * Holds the fields for editing a comment's body: the new text, the comment, its post, its context
 * id and a numeric context type. It has no Gson annotations. With Gson's default naming, the keys
 * would be the field names as written, capital initial included.
 */
package com.jallerio.domain.models.spaces.post;

public class UpdateCommentBodyRequest {

    private String Body;
    private String PostId;
    private String ContextId;
    private String CommentId;
    private int ContextTypeId;

    /**
     * The argument order differs from the field order. Callers must pass body, commentId,
     * contextId, contextTypeId, postId in that order, because swapping two of the id strings still
     * compiles.
     */
    public UpdateCommentBodyRequest(String body, String commentId, String contextId, int contextTypeId, String postId) {
        this.Body = body;
        this.PostId = postId;
        this.ContextId = contextId;
        this.CommentId = commentId;
        this.ContextTypeId = contextTypeId;
    }

    public String getBody() {
        return Body;
    }

    public String getCommentId() {
        return CommentId;
    }

    public String getContextId() {
        return ContextId;
    }

    public int getContextTypeId() {
        return ContextTypeId;
    }

    public String getPostId() {
        return PostId;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public void setContextId(String contextId) {
        ContextId = contextId;
    }

    public void setContextTypeId(int contextTypeId) {
        ContextTypeId = contextTypeId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }
}
