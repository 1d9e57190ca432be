/*
 * Wraps the id of the post to remove; unlike the other request bodies here it also has a getter
 * and a setter.
 */
package com.jallerio.domain.models.spaces.post;

public class DeletePostBodyRequest {
    private String PostId;

    public DeletePostBodyRequest(String postId) {
        PostId = postId;
    }

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }
}
