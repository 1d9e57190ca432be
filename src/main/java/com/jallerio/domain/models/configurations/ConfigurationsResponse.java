/*
 * Holds settings read from one JSON object by Gson: chat service credentials and endpoints, a
 * minimum Android version, feature switches and the sign-in methods on offer. Keys that the JSON
 * lacks leave strings null and booleans false.
 */
package com.jallerio.domain.models.configurations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Configurations response.
 */
public class ConfigurationsResponse {

    @Expose
    @SerializedName("QuickBloxAppId")
    public String quickBloxAppId;

    @Expose
    @SerializedName("QuickBloxAuthKey")
    public String quickBloxAuthKey;

    @Expose
    @SerializedName("QuickBloxAuthSecret")
    public String quickBloxAuthSecret;

    @Expose
    @SerializedName("QuickBloxAccountKey")
    public String quickBloxAccountKey;

    @Expose
    @SerializedName("QuickBloxEndPoint")
    public String quickBloxEndPoint;

    @Expose
    @SerializedName("QuickBloxChatEndPoint")
    public String quickBloxChatEndPoint;

    /**
     * Kept as a String, so comparing it with the running app version means parsing it first.
     */
    @Expose
    @SerializedName("MinVersionAndroid")
    public String minVersionAndroid;

    @Expose
    @SerializedName("IsChatEnabled")
    public boolean isChatEnabled;

    /**
     * Unlike the other keys here, this JSON key starts with a lowercase letter, and Gson matches
     * it case for case.
     */
    @Expose
    @SerializedName("pushNotifications")
    public boolean pushNotifications;

    @Expose
    @SerializedName("AssessmentBaseUrl")
    public String assessmentBaseUrl;

    @Expose
    @SerializedName("AuthIssuerUrl")
    public String authIssuerUrl;

    /**
     * The JSON key writes Login while the field writes LogIn; only the annotation value has to
     * match the server.
     */
    @Expose
    @SerializedName("IsLocalLoginEnabled")
    public boolean isLocalLogInEnabled;

    @Expose
    @SerializedName("IsIdentityServerLogInEnabled")
    public boolean isIdentityServerLogInEnabled;

    @Expose
    @SerializedName("IsADFSLogInEnabled")
    public boolean isADFSLogInEnabled;

    @Expose
    @SerializedName("IsFaceBookLogInEnabled")
    public boolean isFaceBookLogInEnabled;

    @Expose
    @SerializedName("IsGoogleLogInEnabled")
    public boolean isGoogleLogInEnabled;

    @Expose
    @SerializedName("IsOffice365LogInEnabled")
    public boolean isOffice365LogInEnabled;

    /**
     * The key ends in Enable, not Enabled, and has to keep the server's spelling exactly.
     */
    @Expose
    @SerializedName("IsMicrosoftLogInEnable")
    public boolean isMicrosoftLogInEnable;

    @Expose
    @SerializedName("IsEditUserNameEnabled")
    public boolean isEditUserNameEnabled;
}
