/*
 * Course list view contract that exposes its current items, loading flag and count. It takes
 * catalogue results or an empty signal and filters by five string criteria.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.domain.models.course_catalogue.CoursesItem;

import java.util.List;

public interface CoursesListView {
    List<CoursesItem> getCourses();

    boolean isLoading();

    int getCourseCount();

    void onCoursesEmpty();

    void onCoursesLoaded(CourseCatalogueResponse catalogueResponse);

    void filterCourses(String category, String language, String price, String duration, String skills);
}
