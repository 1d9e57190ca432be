/*
 * Sends profile edits (privacy status, first and last name, account reactivation) to the primary
 * Retrofit controller and reports the outcomes to a ProfileEditView. Each public request method
 * first checks connectivity. When offline, it shows a snackbar whose action calls the same method
 * again with the same arguments; otherwise it shows loading, stores the call in a field and
 * enqueues a static callback object. The callbacks treat 200 as success and 401 as unauthorized,
 * and show any other code's error body with a retry. A successful name edit also updates the
 * cached user info and, when chat is enabled, the chat user's full name.
 */
package com.jallerio.profile.presenter;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.MyApplication;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.edit_profile.EditProfileRequest;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.chat.ChatService;
import com.jallerio.chat.NoOpChatCallbacks;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.util.AppUtils;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileEditPresenter implements RequestPresenter {

    /**
     * Only the latest call of each kind is kept, so onDestroy cancels just that one; an earlier
     * call that a retry replaced keeps running.
     */
    private Call<ResponseBody> profileCall;
    private Call<Boolean> privacyCall;
    private Call<ResponseBody> reactivateCall;


    @Override
    public void onDestroy() {
        if (profileCall != null) {
            profileCall.cancel();
        }
        if (privacyCall != null) {
            privacyCall.cancel();
        }
        if (reactivateCall != null) {
            reactivateCall.cancel();
        }
    }

    /**
     * Update Privacy Policy Status
     *
     * @param context Context
     * @param status  Update Status
     * @param view    View
     */
    public void updatePrivacy(final Context context, final Boolean status, final ProfileEditView view) {

        // When offline no request is sent. Loading is hidden, and the snackbar's action re-enters
        // this method with the same context, status and view, so connectivity is checked again on
        // each retry.
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePrivacy(context, status, view);
                }
            });
            return;
        }

        view.showLoading();

        // The request sends the fixed app name, the authorization header and the cached role and
        // school ids together with the new status.
        privacyCall = RetrofitProvider.getInstance(context)
                .getPrimaryController().editPrivacy("ExampleLearnerApp", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, status);

        // The callback keeps the status, view, context and this presenter so that a later retry
        // can rebuild exactly the same request.
        privacyCall.enqueue(new EditPrivacyCallback(this, view, status, context));
    }

    /**
     * Callback for Edit Privacy Request
     */
    static class EditPrivacyCallback implements Callback<Boolean> {

        /**
         * A static nested class has no implicit reference to the enclosing presenter, so the
         * callback holds one explicitly for its retry listeners.
         */
        final Boolean status;
        final ProfileEditView view;
        final ProfileEditPresenter presenter;
        final Context context;

        EditPrivacyCallback(ProfileEditPresenter presenter, ProfileEditView view, Boolean status,
                            Context context) {
            this.presenter = presenter;
            this.view = view;
            this.status = status;
            this.context = context;
        }

        @Override
        public void onResponse(Call<Boolean> call, Response<Boolean> response) {
            view.hideLoading();

            // Only exactly 200 counts as success. Any other code apart from 401, including other
            // 2xx codes such as 204, falls to the error branch.
            if (response.code() == 200) {
                // status must be non-null: it is stored in the cached user info and then unboxed
                // for onPrivacyUpdated, which takes a primitive boolean.
                UserInfo userInfo = SessionManager.getCachedUserInfo();
                userInfo.privacyPolicyStatus = status;

                // Saving before onPrivacyUpdated means the stored session already holds the new
                // status when the view reacts.
                SessionManager.getInstance().saveUserInfoWithDefaults(userInfo);
                view.onPrivacyUpdated(status);
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                // If reading the error body throws, the message stays empty and the snackbar still
                // appears with its retry action.
                String error = "";
                try {
                    error = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                view.showSnackbar(error, new EditPrivacyRetryClickListener(this));
            }
        }

        @Override
        public void onFailure(Call<Boolean> call, Throwable t) {
            view.hideLoading();
            // A transport failure shows the general error text rather than server text; its retry
            // works the same way as the one in the error branch.
            view.showSnackbar(context.getString(R.string.msg_general_error), new EditPrivacyRetryErrorListener(this));
        }


        /**
         * Retries by calling updatePrivacy with the callback's stored arguments, so the
         * connectivity check and loading run again from the start.
         */
        static class EditPrivacyRetryClickListener implements View.OnClickListener {

            final EditPrivacyCallback callback;

            EditPrivacyRetryClickListener(EditPrivacyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.updatePrivacy(callback.context, callback.status, callback.view);
            }
        }

        /**
         * Used after a transport failure; it retries exactly as EditPrivacyRetryClickListener
         * does.
         */
        static class EditPrivacyRetryErrorListener implements View.OnClickListener {

            final EditPrivacyCallback callback;

            EditPrivacyRetryErrorListener(EditPrivacyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.updatePrivacy(callback.context, callback.status, callback.view);
            }
        }
    }

    /**
     * Edit User Profile
     *
     * @param context   Context
     * @param firstName First Name
     * @param lastName  Last Name
     * @param view      View
     */
    public void updateProfile(final Context context, final String firstName, final String lastName, final ProfileEditView view) {

        // Offline handling matches updatePrivacy: no request is sent, loading is hidden, and the
        // snackbar's action retries with the same names.
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateProfile(context, firstName, lastName, view);
                }
            });
            return;
        }

        EditProfileRequest profileRequest = new EditProfileRequest();
        profileRequest.firstName = firstName;
        profileRequest.lastName = lastName;
        // Only the names change here, so the request marks the profile photo as not updated.
        profileRequest.isProfilePhotoUpdated = false;

        view.showLoading();
        profileCall = RetrofitProvider.getInstance(context)
                .getPrimaryController().editProfile("ExampleLearnerApp", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, profileRequest);
        // The callback keeps both the request and the raw names. On success it reads the names
        // from the request, while its retries pass the raw names back in so that a new request is
        // built.
        profileCall.enqueue(new EditProfileCallback(this, view, profileRequest, context, firstName, lastName));
    }

    /**
     * Callback for Edit Profile Requests
     */
    static class EditProfileCallback implements Callback<ResponseBody> {

        final String lastName;
        final String firstName;
        final EditProfileRequest profileRequest;
        final ProfileEditView view;
        final ProfileEditPresenter presenter;
        final Context context;

        EditProfileCallback(ProfileEditPresenter presenter, ProfileEditView view, EditProfileRequest profileRequest,
                            Context context, String firstName, String lastName) {
            this.presenter = presenter;
            this.view = view;
            this.profileRequest = profileRequest;
            this.context = context;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            view.hideLoading();
            // The retry listener reruns updateProfile with the stored names, so connectivity is
            // checked again.
            view.showSnackbar(context.getString(R.string.msg_general_error), new EditProfileRetryErrorListener(this));
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            view.hideLoading();

            if (response.code() == 200) {
                // The cache is read through getInstance().loadUserInfo() here, whereas the privacy
                // path uses getCachedUserInfo().
                UserInfo userInfo = SessionManager.getInstance().loadUserInfo();
                // The three name fields are updated together. fullName is firstName, a space, then
                // lastName, so "Sam" and "" give "Sam " with a trailing space.
                userInfo.basicProfileInfo.firstName = profileRequest.firstName;
                userInfo.basicProfileInfo.lastName = profileRequest.lastName;
                userInfo.basicProfileInfo.fullName = profileRequest.firstName + " " + profileRequest.lastName;
                // Saving before the chat update means the local cache holds the new name even if
                // the chat update is skipped or fails.
                SessionManager.getInstance().saveUserInfoWithDefaults(userInfo);

                if (MyApplication.getInstance().getConfigurations().isChatEnabled) {
                    // The chat user takes the new name too; that update only hides loading
                    // afterwards.
                    presenter.updateChatProfile(context, userInfo.basicProfileInfo.fullName, view);
                }
                // onDataLoaded runs right after the chat update is started and does not wait for
                // it, so the view can hear of success while chat loading is still showing.
                view.onDataLoaded(null);
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                String error = "";
                try {
                    error = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // As with privacy, an unreadable error body leaves an empty message, and the retry
                // rebuilds the request from the stored names.
                view.showSnackbar(error, new EditProfileRetryClickListener(this));
            }
        }

        static class EditProfileRetryClickListener implements View.OnClickListener {

            final EditProfileCallback callback;

            EditProfileRetryClickListener(EditProfileCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.updateProfile(callback.context, callback.firstName, callback.lastName, callback.view);
            }
        }

        static class EditProfileRetryErrorListener implements View.OnClickListener {

            final EditProfileCallback callback;

            EditProfileRetryErrorListener(EditProfileCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.updateProfile(callback.context, callback.firstName, callback.lastName, callback.view);
            }
        }
    }

    /**
     * Re-Activate Account
     *
     * @param context Context
     * @param reason  Reason for Reactivation
     * @param view    View
     */
    public void reactivateAccount(final Context context, final String reason, final ProfileEditView view) {

        // Offline handling mirrors updatePrivacy, and the retry uses the same reason.
        if (!AppUtils.isNetworkConnected(context)) {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reactivateAccount(context, reason, view);
                }
            });
            return;
        }

        view.showLoading();

        // Unlike the other requests, reactivation sends only the fixed app name, the authorization
        // header and the reason, without the cached role or school ids.
        reactivateCall = RetrofitProvider.getInstance(context)
                .getPrimaryController().reactivate("ExampleLearnerApp", SessionManager.getInstance().getAuthorizationHeader(), reason);

        reactivateCall.enqueue(new ReactivateCallback(this, view, context, reason));
    }

    /**
     * Retrofit Callback for ReActivation Request
     */
    static class ReactivateCallback implements Callback<ResponseBody> {

        final String reason;
        final ProfileEditView view;
        final ProfileEditPresenter presenter;
        final Context context;

        ReactivateCallback(ProfileEditPresenter presenter, ProfileEditView view,
                           Context context, String reason) {
            this.presenter = presenter;
            this.view = view;
            this.context = context;
            this.reason = reason;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            view.hideLoading();
            // A transport failure here shows the connection error text, while the privacy and
            // profile callbacks show the general error text.
            view.showSnackbar(context.getString(R.string.msg_error_connection), new ReactivateRetryErrorListener(this));
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            view.hideLoading();

            // A 200 only calls onReactivated; no cached user info changes here.
            if (response.code() == 200) {
                view.onReactivated();
            } else if (response.code() == 401) {
                view.onUnauthorized();
            } else {
                String error = "";
                try {
                    error = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                view.showSnackbar(error, new ReactivateRetryClickListener(this));
            }
        }

        /**
         * Both retry listeners rerun reactivateAccount with the stored context, reason and view,
         * so the connectivity check and loading run again.
         */
        static class ReactivateRetryClickListener implements View.OnClickListener {
            final ReactivateCallback callback;

            ReactivateRetryClickListener(ReactivateCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.reactivateAccount(callback.context, callback.reason, callback.view);
            }
        }

        static class ReactivateRetryErrorListener implements View.OnClickListener {
            final ReactivateCallback callback;

            ReactivateRetryErrorListener(ReactivateCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.reactivateAccount(callback.context, callback.reason, callback.view);
            }
        }
    }

    /**
     * Update Chat Profile
     *
     * @param context  Context
     * @param fullName Full Name
     * @param view     View
     */
    public void updateChatProfile(final Context context, String fullName, final ProfileEditView view) {

        // With no chat user in the chat session, the method does nothing: no request, no change to
        // loading and no snackbar.
        QBUser user = ChatSessionManager.getInstance().getUser();
        if (user != null) {

            if (!AppUtils.isNetworkConnected(context)) {
                view.hideLoading();
                view.showSnackbar(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // fullName is not declared final but is effectively final, so the
                        // anonymous listener can capture it.
                        updateChatProfile(context, fullName, view);
                    }
                });
                return;
            }


            // The current password is copied into the old-password field before the name is set,
            // and both changes are made directly on the user object returned by
            // ChatSessionManager.
            user.setOldPassword(user.getPassword());
            user.setFullName(fullName);

            view.showLoading();

            // Both outcomes only hide loading; neither success nor error is reported to the view.
            NoOpChatCallbacks.getInstance().updateUser(user, new ChatService.UserCallback() {

                @Override
                public void onSuccess(QBUser result) {
                    view.hideLoading();
                }

                @Override
                public void onError(QBResponseException responseException) {
                    view.hideLoading();
                }
            });
        }
    }
}
