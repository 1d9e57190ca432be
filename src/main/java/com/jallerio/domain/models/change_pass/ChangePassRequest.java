/*
 * Carries the old password, the new password and its confirmation, serialized by Gson under the
 * JSON keys named in the annotations.
 */
package com.jallerio.domain.models.change_pass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Change pass request.
 */
public class ChangePassRequest {

    @SerializedName("OldPassword")
    @Expose
    public String oldPassword;

    @SerializedName("NewPassword")
    @Expose
    public String newPassword;

    @SerializedName("ConfirmPassword")
    @Expose
    public String confirmPassword;
}
