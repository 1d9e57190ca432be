/*
 * Gson serializes each field under the key named in its @SerializedName. When profile details are
 * edited, the photo flag travels with the picture and its name. The primitive flag defaults to
 * false when never set.
 */
package com.jallerio.domain.models.edit_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfileRequest {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("isProfilePhotoUpdated")
    @Expose
    public boolean isProfilePhotoUpdated;
    @SerializedName("profilePicture")
    @Expose
    public String profilePicture;
    @SerializedName("profilePictureName")
    @Expose
    public String profilePictureName;
}
