/*
 * Gson model for a user's settings block, mapping each JSON key named in @SerializedName onto a
 * public field.
 */
package com.jallerio.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Settings {

    @SerializedName("RoleName")
    @Expose
    public String roleName;

    @SerializedName("IsUserLicenseExpire")
    @Expose
    public boolean isUserLicenseExpire;

    @SerializedName("PrefferedCalendar")
    @Expose
    public int prefferedCalendar;

    @SerializedName("PrefferedCalendarName")
    @Expose
    public String prefferedCalendarName;

    @SerializedName("PrefferedLanguage")
    @Expose
    public String prefferedLanguage;

    @SerializedName("PrefferedLanguageName")
    @Expose
    public String prefferedLanguageName;

    @SerializedName("OfferingType")
    @Expose
    public String offeringType;

    /**
     * Starts as "Offering1", and Gson keeps that value when the key is absent because the implicit
     * no-argument constructor runs this initializer.
     */
    @SerializedName("OfferingName")
    @Expose
    public String offeringName = "Offering1";

    /**
     * Stays null, not empty, when the key is missing, so readers must check for null before
     * iterating.
     */
    @SerializedName("SupportedNotificationTypes")
    @Expose
    public List<String> supportedNotificationTypes = null;

    @SerializedName("IsRoundEnabled")
    @Expose
    public boolean isRoundEnabled;

    @SerializedName("IsLocalAccount")
    @Expose
    public boolean isLocalAccount;

}
