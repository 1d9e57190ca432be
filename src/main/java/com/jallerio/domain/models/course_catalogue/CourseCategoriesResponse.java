/*
 * Gson target whose JSON key data holds a list of CourseDetails.Subject entries, exposed as
 * categories.
 */
package com.jallerio.domain.models.course_catalogue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.course_catalogue.CourseDetails.Subject;

import java.util.List;

public class CourseCategoriesResponse {
    @SerializedName("data")
    @Expose
    public List<Subject> categories;
}
