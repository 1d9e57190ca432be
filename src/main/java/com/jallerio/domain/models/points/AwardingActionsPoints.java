/*
 * Maps one JSON action entry, a PointActionContextId and its Points, to two ints that default to
 * zero.
 */
package com.jallerio.domain.models.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AwardingActionsPoints {

    @SerializedName("PointActionContextId")
    @Expose
    public int contextId;
    @SerializedName("Points")
    @Expose
    public int points;

}
