/*
 * Receives a token reply that Gson parses from snake_case keys into camelCase public fields.
 * expiresIn is read as a long.
 */
package com.jallerio.domain.models.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse  {


    @SerializedName("access_token")
    @Expose
    public String accessToken;
    @SerializedName("expires_in")
    @Expose
    public long expiresIn;
    @SerializedName("token_type")
    @Expose
    public String tokenType;


}
