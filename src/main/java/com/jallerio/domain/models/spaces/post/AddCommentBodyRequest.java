/*
 * Bundles a comment body with its context id, context type and post id; the constructor's first
 * argument becomes Body and spaceId becomes contextId, and nothing here reads them back.
 */
package com.jallerio.domain.models.spaces.post;

public class AddCommentBodyRequest {
    private String contextId;
    private String Body;
    private int contextTypeId;

    private String postId;

    public AddCommentBodyRequest(String s, String spaceId, int spaceTypeId, String postId) {
        this.contextId = spaceId;
        this.Body = s;
        this.contextTypeId = spaceTypeId;
        this.postId = postId;
    }
}
