/*
 * View contract that receives CourseMembers, with progress, a login error and snackbars.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.messaging.CourseMembers;

public interface MembersCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void showLoginError();

    void onMembersLoaded(CourseMembers courseMembers);
}
