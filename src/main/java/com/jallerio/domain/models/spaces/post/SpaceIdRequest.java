/*
 * Wraps one space id so that Gson serialises it as an object with a lowercase spaceId key.
 */
package com.jallerio.domain.models.spaces.post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpaceIdRequest   {

    @SerializedName("spaceId")
    @Expose
    public String spaceId;


    public SpaceIdRequest(String spaceId) {
        this.spaceId = spaceId;

    }


}
