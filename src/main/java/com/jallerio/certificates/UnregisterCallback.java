/*
 * Handles the server's reply to unregisterNotification2. On 200 it calls view.showRetry() and
 * starts the presenter's UnregisterGcmTask, which hides loading and clears the session. A 401 goes
 * to onUnauthorized. Other statuses show the raw error body and failures show the throwable's
 * message, each with a retry that restarts the whole unregister flow.
 */
package com.jallerio.certificates;

import android.content.Context;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UnregisterCallback implements Callback<ResponseBody> {
    final SettingsPresenter presenter;
    final CertificateView view;
    final Context context;

    UnregisterCallback(SettingsPresenter presenter, CertificateView view, Context context) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.code() == 200) {
            view.showRetry();
            // UnregisterGcmTask is a non-static inner class, so it has to be created through a
            // presenter instance.
            presenter.new UnregisterGcmTask(context, view).execute();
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

            view.showSnackbar(errorMsg, new UnregisterRetryFirst(this));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(t.getMessage(), new UnregisterRetrySecond(this));
    }
}
