/*
 * Declares a course-details presenter. Its request methods take ids and statuses as strings. Its
 * display methods receive completion criteria, course details or a join response. It also covers
 * loading state and teardown through onDestroy.
 */
package com.jallerio.ui.coursecatalogue;

import android.content.Context;

import com.jallerio.mvp.network.RequestPresenter.LoadingView;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CourseCatalogueDetailsResponse;
import com.jallerio.domain.models.course_catalogue.RequestToJoinCourseResponse;

public interface CourseCataloguePresenter extends LoadingView {

    void loadCourseDetails(String courseId, String type);

    void loadCourseCriteria(String courseId);

    /**
     * This is the callback for the result of a join request, not the request itself.
     */
    void onJoinCourseResponse(RequestToJoinCourseResponse joinCourseResponse);

    void updateCourseProgress(String courseId, String progress, String status);

    void markCourseComplete(String courseId, String status);

    void showCompletionCriteria(CompletionCriterias completionCriteria);

    void showCourseDetails(CourseCatalogueDetailsResponse courseResponse);


    Context getContext();

    void setLoading(Boolean loading);

    void requestJoinCourse(String fullName, String courseId);

    void onDestroy();
}
