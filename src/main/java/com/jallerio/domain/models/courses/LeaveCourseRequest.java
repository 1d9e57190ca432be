/*
 * Carries a course group id, a reason text and a list of course ids, which Gson writes under
 * PascalCase keys and which are set through plain setters.
 */
package com.jallerio.domain.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveCourseRequest {

    @SerializedName("CourseGroupId")
    @Expose
    private Integer courseGroupId;
    @SerializedName("Reason")
    @Expose
    private String reason;
    /**
     * Starts null, and Gson leaves null fields out of its output unless it is configured to
     * serialize nulls.
     */
    @SerializedName("CourseIds")
    @Expose
    private List<Integer> courseIds = null;

    public Integer getCourseGroupId() {
        return courseGroupId;
    }

    public void setCourseGroupId(Integer courseGroupId) {
        this.courseGroupId = courseGroupId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<Integer> getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(List<Integer> courseIds) {
        this.courseIds = courseIds;
    }

}
