/*
 * Handles the server's reply to a profile-picture upload sent by
 * SettingsPresenter.editProfilePicture2. On 200, only basicProfileInfo from the returned UserInfo
 * replaces the cached copy, so other cached fields such as settings are kept, and the merged
 * record is saved. When chat is enabled, the new small picture URL is then passed to
 * updateChatProfilePicture, which ends the loading state. Otherwise loading and progress are
 * hidden here. Errors and failures show a snackbar whose action resends the same image data.
 */
package com.jallerio.certificates;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.MyApplication;
import com.jallerio.SessionManager;
import com.jallerio.domain.models.user_info.UserInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfilePictureCallback implements Callback<UserInfo> {
    final SettingsPresenter presenter;
    final Context context;
    final CertificateView view;
    /**
     * Image data that was sent, kept so the retry actions can send the identical value again.
     */
    final String profilePictureUrl;

    ProfilePictureCallback(SettingsPresenter presenter, Context context, CertificateView view, String profilePictureUrl) {
        this.presenter = presenter;
        this.context = context;
        this.view = view;
        this.profilePictureUrl = profilePictureUrl;
    }

    @Override
    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        if (response.code() == 200) {
            UserInfo newInfo = response.body();
            UserInfo cachedInfo = SessionManager.getInstance().loadUserInfo();
            cachedInfo.basicProfileInfo = newInfo.basicProfileInfo;

            SessionManager.getInstance().saveUserInfoWithDefaults(cachedInfo);

            boolean isChatEnabled = MyApplication.getInstance().getConfigurations().isChatEnabled;
            if (isChatEnabled) {
                presenter.updateChatProfilePicture(context, newInfo.basicProfileInfo.profilePictureUrlSmall, view);
            } else {
                view.hideLoading();
                view.hideProgress();
            }
        } else if (response.code() == 401) {
            view.hideLoading();
            view.onUnauthorized();
        } else {
            view.hideLoading();

            ResponseBody errors = response.errorBody();
            String errorMsg = "";
            try {
                errorMsg = errors.string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            view.showSnackbar(errorMsg, new ProfilePictureRetryFirst(this));
        }
    }

    @Override
    public void onFailure(Call<UserInfo> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_general_error),
                new ProfilePictureRetrySecond(this));
    }
}
