/*
 * Holds the video account id and playback policy key from the JSON keys "AccountId" and
 * "PlayBackPolicyKey". There are no setters, so the values come only from deserialization.
 */
package com.jallerio.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The organisation's video account: the player's account id and playback policy key.
 */
public class OrgInfo {

    @SerializedName("AccountId")
    @Expose
    private String accountId;

    @SerializedName("PlayBackPolicyKey")
    @Expose
    private String playBackPolicyKey;

    public String getAccountId() {
        return accountId;
    }

    public String getPlayBackPolicyKey() {
        return playBackPolicyKey;
    }
}
