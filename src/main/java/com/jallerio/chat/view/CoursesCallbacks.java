/*
 * View contract for fetching courses, with loading-dialog control, a login prompt and snackbars.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.courses.Courses;

public interface CoursesCallbacks extends SnackbarHost {

    void showLoadingDialog();

    void promptLogin();

    void dismissLoadingDialog();

    void onCoursesFetched(Courses courses);
}
