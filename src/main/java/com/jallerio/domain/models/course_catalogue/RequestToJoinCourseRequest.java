/*
 * Body of the join request; Gson writes courseID under the JSON key "CourseID".
 */
package com.jallerio.domain.models.course_catalogue;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for joining a course round.
 */
public class RequestToJoinCourseRequest {

    @SerializedName("CourseID")
    private String courseID;

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }
}
