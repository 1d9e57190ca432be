/*
 * Request body carrying only the email, serialized by Gson under the capitalised key Email.
 */
package com.jallerio.domain.models.forget_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetPasswordRequestModel {
    @SerializedName("Email")
    @Expose
    public String email;

}
