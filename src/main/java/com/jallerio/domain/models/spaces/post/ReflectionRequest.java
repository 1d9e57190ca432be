/*
 * Carries a reflection request body, which Gson writes under the capitalised keys named in the
 * annotations. The constructor sets all three public fields at once.
 */
package com.jallerio.domain.models.spaces.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReflectionRequest   {

    @SerializedName("ReflectionContextId")
    @Expose
    public String reflectionContextId;

    @SerializedName("ReflectionContextTypeId")
    @Expose
    public String reflectionContextTypeId;

    /**
     * This value is sent as a JSON number, unlike the two id fields, which are strings.
     */
    @SerializedName("ReflectionState")
    @Expose
    public int reflectionState;


    public ReflectionRequest(String reflectionContextId, String reflectionContextTypeId, int reflectionState) {
        this.reflectionContextId = reflectionContextId;
        this.reflectionContextTypeId = reflectionContextTypeId;
        this.reflectionState = reflectionState;
    }
}
