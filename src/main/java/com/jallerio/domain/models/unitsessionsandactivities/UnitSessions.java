/*
 * Groups the sessions of one unit under its course id, unit id and title, as Gson parses them.
 * sessions starts empty, so a reply without the Sessions key leaves an empty list instead of null.
 */
package com.jallerio.domain.models.unitsessionsandactivities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnitSessions {
    @SerializedName("CourseId")
    @Expose
    public long courseId;
    @SerializedName("UnitId")
    @Expose
    public String unitId;
    @SerializedName("UnitTitle")
    @Expose
    public String unitTitle;
    @SerializedName("Sessions")
    @Expose
    public ArrayList<Session> sessions = new ArrayList<>();
}
