/*
 * Holds one comment on a post as Gson reads it: author id, name and picture URLs, body, date, edit
 * and ownership flags, and its Reflection. Fields are private and reached through getters and
 * setters. IsOwner alone has two of each, and IsEdited and IsUserCanViewUserProfile stay raw
 * strings while IsOwner is a boolean.
 */
package com.jallerio.domain.models.spaces.post;

import com.google.gson.annotations.SerializedName;

public class PostComments {
    @SerializedName("CommentDate")
    private String CommentDate;

    @SerializedName("UserProfilePictureUrlSmall")
    private String UserProfilePictureUrlSmall;

    @SerializedName("Body")
    private String Body;

    @SerializedName("IsUserCanViewUserProfile")
    private String IsUserCanViewUserProfile;

    /**
     * A JSON boolean; a missing key leaves it false.
     */
    @SerializedName("IsOwner")
    private boolean IsOwner;

    @SerializedName("UserProfilePictureUrl")
    private String UserProfilePictureUrl;

    @SerializedName("UserFullName")
    private String UserFullName;

    /**
     * A nested object that Gson parses into a Reflection holding a state code and a
     * ReflectionsCount.
     */
    @SerializedName("Reflection")
    private Reflection Reflection;

    @SerializedName("UserId")
    private String UserId;

    /**
     * A string here, whereas PostsList keeps its IsEdited as a boolean.
     */
    @SerializedName("IsEdited")
    private String IsEdited;

    @SerializedName("CommentId")
    private String CommentId;

    public String getBody() {
        return Body;
    }

    /**
     * The date stays the server's string; no parsing or time zone handling happens here.
     */
    public String getCommentDate() {
        return CommentDate;
    }

    public String getCommentId() {
        return CommentId;
    }

    public String getIsEdited() {
        return IsEdited;
    }

    /**
     * getIsOwner and isOwner return the same field, so either accessor name reads IsOwner.
     */
    public boolean getIsOwner() {
        return IsOwner;
    }

    public String getIsUserCanViewUserProfile() {
        return IsUserCanViewUserProfile;
    }

    public Reflection getReflection() {
        return Reflection;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserProfilePictureUrl() {
        return UserProfilePictureUrl;
    }

    public String getUserProfilePictureUrlSmall() {
        return UserProfilePictureUrlSmall;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public void setBody(String Body) {
        this.Body = Body;
    }

    public void setCommentDate(String CommentDate) {
        this.CommentDate = CommentDate;
    }

    public void setCommentId(String CommentId) {
        this.CommentId = CommentId;
    }

    public void setIsEdited(String IsEdited) {
        this.IsEdited = IsEdited;
    }

    public void setIsOwner(boolean IsOwner) {
        this.IsOwner = IsOwner;
    }

    public void setIsUserCanViewUserProfile(String IsUserCanViewUserProfile) {
        this.IsUserCanViewUserProfile = IsUserCanViewUserProfile;
    }

    /**
     * setOwner and setIsOwner both write IsOwner, so a call to either is seen by both getters.
     */
    public void setOwner(boolean isOwner) {
        IsOwner = isOwner;
    }

    public void setReflection(com.jallerio.domain.models.spaces.post.Reflection reflection) {
        Reflection = reflection;
    }

    public void setUserFullName(String UserFullName) {
        this.UserFullName = UserFullName;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setUserProfilePictureUrl(String UserProfilePictureUrl) {
        this.UserProfilePictureUrl = UserProfilePictureUrl;
    }

    public void setUserProfilePictureUrlSmall(String UserProfilePictureUrlSmall) {
        this.UserProfilePictureUrlSmall = UserProfilePictureUrlSmall;
    }

    /**
     * Builds a one-line dump under the "ClassPojo" label, each field shown as name = value, with
     * unset strings printing as null.
     */
    @Override
    public String toString() {
        return "ClassPojo [CommentDate = " + CommentDate + ", UserProfilePictureUrlSmall = " + UserProfilePictureUrlSmall + ", Body = " + Body + ", IsUserCanViewUserProfile = " + IsUserCanViewUserProfile + ", IsOwner = " + IsOwner + ", UserProfilePictureUrl = " + UserProfilePictureUrl + ", UserFullName = " + UserFullName + ", UserId = " + UserId + ", IsEdited = " + IsEdited + ", CommentId = " + CommentId + "]";
    }
}
