/*
 * Carries one boolean flag that Gson, lacking annotations, matches to the JSON key isLeaveCourse.
 */
package com.jallerio.domain.models.courses;

public class LeaveCourseResponse {
    private boolean isLeaveCourse;

    public boolean isLeaveCourse() {
        return isLeaveCourse;
    }

    public void setLeaveCourse(boolean leaveCourse) {
        isLeaveCourse = leaveCourse;
    }
}
