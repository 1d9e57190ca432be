/*
 * Describes a user as Gson reads one from JSON: id, names, email, role, a school-user flag and a
 * deleted flag. Several fields are typed Object, so they accept any JSON shape. UserBasicInfo
 * holds one of these under its UserBasicInfo key.
 */
package com.jallerio.domain.models.spaces;

import com.google.gson.annotations.SerializedName;

public class UserBasic {

    @SerializedName("IsDeleted")
    public boolean isDeleted;

    @SerializedName("Email")
    public String email;

    @SerializedName("FullName")
    public String fullName;

    /**
     * Object-typed fields get whatever Gson builds for their JSON value, such as a String, a
     * Double for numbers, a map or a list, so check the type before casting.
     */
    @SerializedName("Category")
    public Object category;

    @SerializedName("ProfilePictureUrl")
    public Object profilePictureUrl;

    @SerializedName("FirstName")
    public String firstName;

    @SerializedName("ProfilePictureUrlSmall")
    public Object profilePictureUrlSmall;

    @SerializedName("DeletionDate")
    public Object deletionDate;

    @SerializedName("Roles")
    public Object roles;

    @SerializedName("Role")
    public String role;

    @SerializedName("IsSchoolUser")
    public boolean isSchoolUser;

    @SerializedName("Id")
    public int id;

    @SerializedName("LastName")
    public String lastName;

    /**
     * Prints each field as name = 'value'; Object fields print through their own toString, and
     * null prints as null.
     */
    @Override
    public String toString() {
        return
                "UserBasic{" +
                        "isDeleted = '" + isDeleted + '\'' +
                        ",email = '" + email + '\'' +
                        ",category = '" + category + '\'' +
                        ",profilePictureUrl = '" + profilePictureUrl + '\'' +
                        ",firstName = '" + firstName + '\'' +
                        ",profilePictureUrlSmall = '" + profilePictureUrlSmall + '\'' +
                        ",deletionDate = '" + deletionDate + '\'' +
                        ",roles = '" + roles + '\'' +
                        ",role = '" + role + '\'' +
                        ",isSchoolUser = '" + isSchoolUser + '\'' +
                        ",fullName = '" + fullName + '\'' +
                        ",id = '" + id + '\'' +
                        ",lastName = '" + lastName + '\'' +
                        "}";
    }
}
