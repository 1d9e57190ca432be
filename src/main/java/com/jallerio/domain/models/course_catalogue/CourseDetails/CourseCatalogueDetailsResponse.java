/*
 * Top-level Gson target for a course details reply: the keys CoursePreview and CourseGroupPreview
 * each fill one nested model, and callers read whichever the reply carried while the other stays
 * null.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;

public class CourseCatalogueDetailsResponse {
    @SerializedName("CoursePreview")
    private CoursePreview coursePreview;

    @SerializedName("CourseGroupPreview")
    private CourseGroupPreview courseGroupPreview;



    public CourseGroupPreview getCourseGroupPreview(){
        return courseGroupPreview;
    }

    public CoursePreview getCoursePreview() {
        return coursePreview;
    }

    public void setCourseGroupPreview(CourseGroupPreview courseGroupPreview){
        this.courseGroupPreview = courseGroupPreview;
    }

    public void setCoursePreview(CoursePreview coursePreview) {
        this.coursePreview = coursePreview;
    }

    @Override
    public String toString(){
        // Nested objects print through their own toString, and a missing part shows as the word
        // null.
        return
                "CourseCatalogueDetailsResponse{" +
                        "courseGroupPreview = '" + courseGroupPreview + '\'' +
                        ",coursePreview = '" + coursePreview + '\'' +
                        "}";
    }
}
