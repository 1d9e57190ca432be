/*
 * Carries a new post's message, the id and type id of the space it goes to, and an attached file
 * id, all set once in the constructor with no accessors.
 */
package com.jallerio.domain.models.spaces.post;

public class AddPostBodyRequest {
    public AddPostBodyRequest(String message, String spaceId, int spaceTypeId, String fileId) {
        Body = message;
        ContextId = spaceId;
        FileId = fileId;
        ContextTypeId = spaceTypeId;
    }

    private String Body;
    private String ContextId;
    private String FileId;

    private int ContextTypeId;
}
