/*
 * View contract for course details: start and empty events, loaded details, completion criteria
 * and materials, a join-request response, and enrolment changes. It does not extend SnackbarHost
 * and instead exposes a Context through getContext.
 */
package com.jallerio.chat.view;

import android.content.Context;

import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CourseCatalogueDetailsResponse;
import com.jallerio.domain.models.course_catalogue.RequestToJoinCourseResponse;
import com.jallerio.domain.models.materials.Material;

import java.util.List;

public interface CourseDetailsCallbacks {

    void onDetailsStart();

    void onDetailsEmpty();

    void onJoinRequested(RequestToJoinCourseResponse requestToJoinCourseResponse);

    /**
     * The enrolment state is a boxed Boolean, so the value may be null as well as true or false.
     */
    void onEnrolmentChanged(Boolean isEnrolled);

    void onDetailsLoaded(CourseCatalogueDetailsResponse courseCatalogueDetailsResponses);

    void onCriteriaLoaded(CompletionCriterias criteria);

    void onMaterialsLoaded(List<Material> materials);

    Context getContext();
}
