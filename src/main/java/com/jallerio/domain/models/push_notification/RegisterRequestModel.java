/*
 * Pairs a subscriber username with an Installation object, which Gson writes as a nested JSON
 * object under the installation key.
 */
package com.jallerio.domain.models.push_notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterRequestModel {

    @SerializedName("subscriberUsername")
    @Expose
    public String subscriberUsername;
    @SerializedName("installation")
    @Expose
    public Installation installation;

}
