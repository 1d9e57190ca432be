/*
 * Top-level Gson model for a user's info. It nests the profile, organisation and settings objects,
 * the list of role and school entries, and a set of feature switches.
 */
package com.jallerio.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfo {

    @SerializedName("BasicProfileInfo")
    @Expose
    public BasicProfileInfo basicProfileInfo;

    @SerializedName("OrgInfo")
    @Expose
    public OrgInfo orgInfo;

    @SerializedName("Settings")
    @Expose
    public Settings settings;

    @SerializedName("UserRolesSchools")
    @Expose
    public List<UserRolesSchool> userRolesSchools = null;

    /**
     * A boxed Boolean, so it stays null when the key is absent, unlike the primitive flags below,
     * which default to false.
     */
    @SerializedName("PrivacyPolicyStatus")
    @Expose
    public Boolean privacyPolicyStatus;

    @SerializedName("PrivacyPolicyDate")
    @Expose
    public String privacyPolicyDate;

    @SerializedName("IsCalloutEnabled")
    @Expose
    public boolean isCalloutEnabled;

    @SerializedName("IsSeatingChartEnabled")
    @Expose
    public boolean isSeatingChartEnabled;

    @SerializedName("IsAttendanceEnabled")
    @Expose
    public boolean isAttendanceEnabled;

    @SerializedName("IsBehaviourEnabled")
    @Expose
    public boolean isBehaviourEnabled;

    @SerializedName("IsPointingSystemEnabled")
    @Expose
    public boolean isPointingSystemEnabled;

    @SerializedName("IsGradebookEnabled")
    @Expose
    public boolean isGradebookEnabled;

    @SerializedName("IsGradebookCustomizationEnabled")
    @Expose
    public boolean isGradebookCustomizationEnabled;

    @SerializedName("IsLiveSessionEnabled")
    @Expose
    public boolean isLiveSessionEnabled;

    @SerializedName("IsEffectivenessSurveysEnabled")
    @Expose
    public boolean isEffectivenessSurveysEnabled;

    public int roleId = -1;

    public int userId = -1;

    public String schoolId;

}
