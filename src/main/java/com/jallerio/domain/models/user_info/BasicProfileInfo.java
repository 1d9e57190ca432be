/*
 * Holds a user's basic profile as read from JSON by Gson, with each field filled from the key
 * named in its @SerializedName. @Expose keeps a field in use when Gson is set to skip fields
 * without it.
 */
package com.jallerio.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicProfileInfo {

    @SerializedName("Id")
    @Expose
    public int id;

    @SerializedName("SchoolName")
    @Expose
    public String schoolName;

    @SerializedName("FullName")
    @Expose
    public String fullName;

    @SerializedName("Role")
    @Expose
    public String role;

    @SerializedName("GradeName")
    @Expose
    public String gradeName;

    @SerializedName("FirstName")
    @Expose
    public String firstName;

    @SerializedName("LastName")
    @Expose
    public String lastName;

    @SerializedName("Email")
    @Expose
    public String email;

    /**
     * Read as a long, so a points total above the int range still fits.
     */
    @SerializedName("PointsCount")
    @Expose
    public long pointsCount;

    @SerializedName("ProfilePictureUrl")
    @Expose
    public String profilePictureUrl;

    @SerializedName("ProfilePictureUrlSmall")
    @Expose
    public String profilePictureUrlSmall;

}
