/*
 * Each call starts a fresh request and keeps no reference to it, so nothing here can cancel it.
 * The loading dialog opens before the request and is dismissed first on every outcome. A success
 * shows the members, HTTP 401 prompts a login, and anything else offers a retry with the same
 * arguments.
 */
package com.jallerio.g.b.members;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.messaging.CourseMembers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for a round's students and members; failures offer a retry.
 */
public class CourseMembersPresenterImpl implements CourseMembersPresenter {

    @Override
    public void loadMembers(final Context context, final int courseId, final boolean includeStudentParents,
                            final boolean includeStudentBehaviour, final CourseMembersView view) {
        view.showLoadingDialog();
        RetrofitProvider.getInstance(context).getPrimaryController().getCourseMembers(
                "ExampleTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                courseId, includeStudentParents, includeStudentBehaviour).enqueue(new Callback<CourseMembers>() {
            @Override
            public void onResponse(Call<CourseMembers> call, Response<CourseMembers> response) {
                view.dismissLoadingDialog();
                // A successful reply with an empty body does not show members. It is not 401, so
                // it ends in the general error snackbar.
                if (response.isSuccessful() && response.body() != null) {
                    view.showMembers(response.body());
                } else if (response.code() == 401) {
                    view.promptLogin();
                } else {
                    view.showSnackbar(context.getString(R.string.msg_general_error),
                            v -> loadMembers(context, courseId, includeStudentParents, includeStudentBehaviour, view));
                }
            }

            @Override
            public void onFailure(Call<CourseMembers> call, Throwable t) {
                view.dismissLoadingDialog();
                view.showSnackbar(context.getString(R.string.msg_error_connection),
                        v -> loadMembers(context, courseId, includeStudentParents, includeStudentBehaviour, view));
            }
        });
    }
}
