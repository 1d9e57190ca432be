/*
 * Handles the reply to a password change. It hides loading, then 200 reports success with the
 * body, 401 reports unauthorized, and other codes show the server's raw error body text in a
 * snackbar. Transport failures show the connection message instead. The three password strings are
 * held so that either retry listener can resend the identical request.
 */
package com.jallerio.changepass;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.change_pass.ChangePassResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePassCallback implements Callback<ChangePassResponse> {
    final ChangePassPresenter presenter;

    final ChangePassView view;

    final Context context;

    final String oldPassword;

    final String newPassword;

    final String confirmPassword;
    ChangePassCallback(ChangePassPresenter presenter, ChangePassView view, Context context, String oldPassword, String newPassword, String confirmPassword) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public void onFailure(Call<ChangePassResponse> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new ChangePassErrorRetryListener(this));
    }

    @Override
    public void onResponse(Call<ChangePassResponse> call, Response<ChangePassResponse> response) {
        view.hideLoading();
        if (response.code() == 200) {
            ChangePassResponse changePassResponse = response.body();
            view.onChangePassSuccess(changePassResponse);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            ResponseBody errorBody = response.errorBody();
            // If reading the error body throws, the snackbar text stays empty instead of the
            // callback aborting.
            String errorString = "";
            try {
                // An OkHttp response body can be consumed only once, so string() is read a single
                // time here.
                errorString = errorBody.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            view.showSnackbar(errorString, new ChangePassRetryListener(this));
        }
    }
}
