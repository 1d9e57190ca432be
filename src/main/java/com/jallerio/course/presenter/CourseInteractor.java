/*
 * Course actions a presenter can start, namely join, leave, completion criteria and details, plus
 * onDestroy to cancel pending requests.
 */
package com.jallerio.course.presenter;

public interface CourseInteractor {
    void joinCourse(String courseId);

    void loadCompletionCriteria(int courseUsId, int courseId);

    void leaveCourse(int courseGroupId, int courseId, String reason);

    void loadCourseDetails(String courseId, String courseCode);

    void onDestroy();
}
