/*
 * Holds a learner's video and activity counts for a round as doubles, read from the JSON keys
 * shown. Only the activity pair has accessors; the video counts are read as public fields.
 */
package com.jallerio.domain.models.roundbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCourseProgress {

    /**
     * Doubles accept both 5 and 5.0 from JSON, stored as 5.0; a missing key leaves 0.0.
     */
    @SerializedName("NumberOfCompletedVideos")
    @Expose
    public double numberOfCompletedVideos;
    @SerializedName("NumberOfSubmittedActivities")
    @Expose
    public double numberOfSubmittedActivities;
    @SerializedName("TotalNumberOfActivities")
    @Expose
    public double totalNumberOfActivities;
    @SerializedName("TotalNumberOfVideos")
    @Expose
    public double totalNumberOfVideos;

    public double getNumberOfSubmittedActivities() {
        return numberOfSubmittedActivities;
    }

    public double getTotalNumberOfActivities() {
        return totalNumberOfActivities;
    }

    public void setNumberOfSubmittedActivities(double numberOfSubmittedActivities) {
        this.numberOfSubmittedActivities = numberOfSubmittedActivities;
    }

    public void setTotalNumberOfActivities(double totalNumberOfActivities) {
        this.totalNumberOfActivities = totalNumberOfActivities;
    }
}
