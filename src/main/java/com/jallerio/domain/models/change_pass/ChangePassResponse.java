/*
 * Gson target for a password-change result: a success flag and a list of error strings, left null
 * when the JSON omits Errors.
 */
package com.jallerio.domain.models.change_pass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type Change pass response.
 */
public class ChangePassResponse {
    @SerializedName("Succeeded")
    @Expose
    public boolean succeeded;

    @SerializedName("Errors")
    @Expose
    public List<String> errors = null;
}
