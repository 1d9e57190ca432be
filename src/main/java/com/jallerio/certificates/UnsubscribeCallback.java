/*
 * Handles the server's reply to SettingsPresenter.unsubscribeNotification. A 200 or 204 clears the
 * session's push-registered flag and calls view.showRetry() before hiding loading. A 401 hides
 * loading and reports onUnauthorized. Any other status shows a general-error snackbar and a
 * transport failure shows a connection-error one. Each snackbar action calls
 * unsubscribeNotification again with the stored context and view.
 */
package com.jallerio.certificates;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.MyApplication;
import com.jallerio.SessionManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UnsubscribeCallback implements Callback<ResponseBody> {
    final SettingsPresenter presenter;
    final CertificateView view;
    final Context context;

    UnsubscribeCallback(SettingsPresenter presenter, CertificateView view, Context context) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.code() == 200 || response.code() == 204) {
            SessionManager.getInstance().setPushNotificationRegistered(false);
            view.showRetry();

            boolean isChatEnabled = MyApplication.getInstance().getConfigurations().isChatEnabled;
            view.hideLoading();
        } else if (response.code() == 401) {
            view.hideLoading();
            view.onUnauthorized();
        } else {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_general_error),
                    new UnsubscribeRetryFirst(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection),   new UnsubscribeRetrySecond(this));
    }
}
