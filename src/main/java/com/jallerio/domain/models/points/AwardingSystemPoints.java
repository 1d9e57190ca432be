/*
 * Maps a JSON reply of action point entries plus a Count; actions stays null when the Actions key
 * is absent.
 */
package com.jallerio.domain.models.points;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardingSystemPoints {

    @SerializedName("Actions")
    @Expose
    public List<AwardingActionsPoints> actions = null;
    @SerializedName("Count")
    @Expose
    public int count;

}
