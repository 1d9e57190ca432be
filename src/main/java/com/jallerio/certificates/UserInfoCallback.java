/*
 * Handles the user-info reply requested by SettingsPresenter.getUserInfo2. Loading is hidden first
 * for every response. A 2xx body is saved whole through saveUserInfoWithDefaults, unlike the
 * one-part merge in ProfilePictureCallback, and the view then shows progress. Other statuses, 401
 * included, show a general-error snackbar and transport failures a connection-error one. Both
 * actions call getUserInfo2, which chooses the endpoint from the cache again.
 */
package com.jallerio.certificates;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.models.user_info.UserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserInfoCallback implements Callback<UserInfo> {
    final SettingsPresenter presenter;
    final CertificateView view;
    final Context context;

    UserInfoCallback(SettingsPresenter presenter, CertificateView view, Context context) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
        view.hideLoading();

        if (response.isSuccessful()) {
            UserInfo original = response.body();

            SessionManager.getInstance().saveUserInfoWithDefaults(original);
            view.showProgress();
        } else {
            view.showSnackbar(context.getString(R.string.msg_general_error),
                    new UserInfoRetryFirst(this));
        }
    }

    @Override
    public void onFailure(Call<UserInfo> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection),   new UserInfoRetrySecond(this));
    }
}
