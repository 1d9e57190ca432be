/*
 * Gson model holding a list of Badge objects and an integer of course total points.
 */
package com.jallerio.domain.models.badges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BadgesResponse {
    @Expose()
    @SerializedName("Badges")
    public ArrayList<Badge> badges;


    @Expose()
    @SerializedName("CourseTotalPoints")
    public int CourseTotalPoints;

}
