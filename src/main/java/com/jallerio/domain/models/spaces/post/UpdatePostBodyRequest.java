/*
 * Holds an edited post body together with the post id, a flag saying whether the attachment
 * changed, and a file id. Plain getters and setters expose them.
 */
package com.jallerio.domain.models.spaces.post;

public class UpdatePostBodyRequest {

    private String Body;
    private String Id;
    private boolean IsAttachmentChanged;
    private String FileId;

    /**
     * Stores each argument unchanged. No check here ties fileId to isAttachmentChanged.
     */
    public UpdatePostBodyRequest(String body, String id, boolean isAttachmentChanged, String fileId) {
        this.Body = body;
        this.Id = id;
        this.IsAttachmentChanged = isAttachmentChanged;
        this.FileId = fileId;
    }

    public String getBody() {
        return Body;
    }

    public String getFileId() {
        return FileId;
    }

    public String getId() {
        return Id;
    }

    public boolean isAttachmentChanged() {
        return IsAttachmentChanged;
    }

    /**
     * The setter and the getter both leave the Is prefix off the field name.
     */
    public void setAttachmentChanged(boolean attachmentChanged) {
        IsAttachmentChanged = attachmentChanged;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setFileId(String fileId) {
        FileId = fileId;
    }

    public void setId(String id) {
        Id = id;
    }
}
