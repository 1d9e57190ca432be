/*
 * Groups the three course lists of one JSON response; each list stays null when its key is absent,
 * and upcoming courses reuse the active-course model.
 */
package com.jallerio.domain.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Courses {
    @Expose
    @SerializedName("completedCourses")
    public List<CompletedCourse> completedCourses = null;
    @Expose
    @SerializedName("activeCourses")
    public List<ActiveCourse> activeCourses = null;
    @Expose
    @SerializedName("upcomingCourses")
    public List<ActiveCourse> upcomingCourses = null;
}
