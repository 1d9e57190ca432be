package com.jallerio.domain.models.change_pass;

import com.google.gson.annotations.SerializedName;

/**
 * The type Set local pass request.
 */
public class SetLocalPassRequest {
    @SerializedName("NewPassword")
    private String newPass;

    @SerializedName("ConfirmPassword")
    private String confirmedPass;

    /**
     * Instantiates a new Set local pass request.
     *
     * @param newPass       the new pass
     * @param confirmedPass the confirmed pass
     */
    public SetLocalPassRequest(String newPass, String confirmedPass) {
        // Both values are sent as given; this class does not check that they match.
        this.newPass = newPass;
        this.confirmedPass = confirmedPass;
    }
}
