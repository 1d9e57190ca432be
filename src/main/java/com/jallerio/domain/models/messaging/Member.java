/*
 * Describes one person by id, names, email, role name and two profile picture URLs, each read from
 * the capitalised JSON key in its annotation. The id is a boxed Integer, so it stays null when the
 * key is missing.
 */
package com.jallerio.domain.models.messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {
    @SerializedName("UserId")
    @Expose
    public Integer id;
    @SerializedName("FullName")
    @Expose
    public String fullName;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("Email")
    @Expose
    public String email;
    @SerializedName("UserRoleName")
    @Expose
    public String userRoleName;
    @SerializedName("ProfilePictureUrl")
    @Expose
    public String profilePictureUrl;
    @SerializedName("ProfilePictureUrlSmall")
    @Expose
    public String profilePictureUrlSmall;




}
