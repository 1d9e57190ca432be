/*
 * Callback that receives a chosen Course object as its only argument.
 */
package com.jallerio.domain.controllers.callbacks;

import com.jallerio.domain.models.courses.Course;

public interface CourseSelectionListener {

    void onCourseSelected(Course course);
}
