/*
 * Handles the reply to setting a local password, with the same hide-loading, unauthorized and
 * error-body snackbar flow as the change callback. Unlike that callback, any 2xx status counts as
 * success here, so codes 200 through 299 all reach onSetLocalPassSuccess. The password and its
 * confirmation are kept so that retries can call setLocalPassword2 again.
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

class SetLocalPassCallback implements Callback<ChangePassResponse> {
    final ChangePassPresenter presenter;

    final ChangePassView view;

    final Context context;

    final String password;

    final String confirmPassword;
    SetLocalPassCallback(ChangePassPresenter presenter, ChangePassView view, Context context, String password, String confirmPassword) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public void onFailure(Call<ChangePassResponse> call, Throwable t) {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_error_connection), new SetLocalPassErrorRetryListener(this));
    }

    @Override
    public void onResponse(Call<ChangePassResponse> call, Response<ChangePassResponse> response) {
        view.hideLoading();
        if (response.isSuccessful()) {
            ChangePassResponse changePassResponse = response.body();
            view.onSetLocalPassSuccess(changePassResponse);
        } else if (response.code() == 401) {
            view.onUnauthorized();
        } else {
            ResponseBody errorBody = response.errorBody();
            // Stays empty when the body cannot be read, and the snackbar then shows no text.
            String errorString = "";
            try {
                errorString = errorBody.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            view.showSnackbar(errorString, new SetLocalPassRetryListener(this));
        }
    }
}
