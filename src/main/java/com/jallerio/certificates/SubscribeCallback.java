/*
 * Handles the server's reply to the push subscribe request from
 * SettingsPresenter.subscribeNotification2. A 200 or 204 counts as success: the session is flagged
 * as registered and the view gets onDownloadFinished before loading is hidden. A 401 goes to
 * onUnauthorized. Any other status shows a general-error snackbar and a transport failure shows a
 * connection-error one; both actions call subscribeNotification2 again.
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

class SubscribeCallback implements Callback<ResponseBody> {
    final SettingsPresenter presenter;
    final CertificateView view;
    final Context context;

    SubscribeCallback(SettingsPresenter presenter, CertificateView view, Context context) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.code() == 200 || response.code() == 204) {
            SessionManager.getInstance().setPushNotificationRegistered(true);
            view.onDownloadFinished();

            boolean isChatEnabled = MyApplication.getInstance().getConfigurations().isChatEnabled;
            view.hideLoading();
        } else if (response.code() == 401) {
            view.hideLoading();
            view.onUnauthorized();
        } else {
            view.hideLoading();
            view.showSnackbar(context.getString(R.string.msg_general_error), new SubscribeRetryFirst(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection),   new SubscribeRetrySecond(this));
    }
}
