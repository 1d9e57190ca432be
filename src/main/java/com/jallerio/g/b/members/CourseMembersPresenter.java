/*
 * A contract in which loadMembers starts one request and the CourseMembersView receives loading,
 * login, error and result callbacks.
 */
package com.jallerio.g.b.members;

import android.content.Context;
import android.view.View;

import com.jallerio.domain.models.messaging.CourseMembers;

/**
 * Loads the members of one course round; the lists arrive through the view's showMembers.
 */
public interface CourseMembersPresenter {

    /**
     * Both flags are passed to the server request as given, along with the course id.
     */
    void loadMembers(Context context, int courseId, boolean includeStudentParents,
                     boolean includeStudentBehaviour, CourseMembersView view);

    interface CourseMembersView {

        void showLoadingDialog();

        /**
         * Called on HTTP 401.
         */
        void promptLogin();

        void dismissLoadingDialog();

        /**
         * retryListener is the action attached to the snackbar. In the shown implementation it
         * repeats the same load.
         */
        void showSnackbar(String message, View.OnClickListener retryListener);

        void onDataLoaded(Object data);

        void showMembers(CourseMembers members);
    }
}
