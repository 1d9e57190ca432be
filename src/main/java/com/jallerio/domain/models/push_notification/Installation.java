/*
 * Describes an installation nested in RegisterRequestModel: an id, a push channel string and an
 * int platform code, under the JSON keys shown.
 */
package com.jallerio.domain.models.push_notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Installation {

    @SerializedName("installationId")
    @Expose
    public String installationId;
    @SerializedName("pushChannel")
    @Expose
    public String pushChannel;
    @SerializedName("platform")
    @Expose
    public int platform;

}
