/*
 * Contract for a course screen presenter: one load call plus BasePresenter's lifecycle methods.
 */
package com.jallerio.courses.presenter;

import com.jallerio.handout.BasePresenter;

public interface CoursesView extends BasePresenter {

    void loadCourses();
}
