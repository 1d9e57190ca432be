/*
 * Pairs a UserBasic, read from the nested UserBasicInfo key, with an owner flag for that user.
 */
package com.jallerio.domain.models.spaces;

import com.google.gson.annotations.SerializedName;

public class UserBasicInfo {

    @SerializedName("UserBasicInfo")
    public UserBasic userBasic;

    @SerializedName("IsOwner")
    public boolean isOwner;

    /**
     * Embeds the nested user's own toString inside single quotes.
     */
    @Override
    public String toString() {
        return
                "UserBasicInfo{" +
                        "userBasic = '" + userBasic + '\'' +
                        ",isOwner = '" + isOwner + '\'' +
                        "}";
    }
}
