/*
 * Gson model for one of a user's role-at-school entries, with ids, names and selection flags.
 */
package com.jallerio.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRolesSchool {

    @SerializedName("UserId")
    @Expose
    public int userId;
    @SerializedName("RoleId")
    @Expose
    public int roleId;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a String, a
     * number as Double, or null.
     */
    @SerializedName("RoleName")
    @Expose
    public Object roleName;
    @SerializedName("SchoolId")
    @Expose
    public String schoolId;
    @SerializedName("SchoolName")
    @Expose
    public String schoolName;
    @SerializedName("DisplayName")
    @Expose
    public String displayName;
    @SerializedName("IsSelected")
    @Expose
    public boolean isSelected;
    @SerializedName("IsPrefered")
    @Expose
    public boolean isPrefered;
    @SerializedName("RoleCategory")
    @Expose
    public int roleCategory;


}
