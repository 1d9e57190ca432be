/*
 * Sends a password-reset request for an email address and reports the outcome through a
 * ForgetPasswordCallback. It checks connectivity before building the request and, when offline,
 * offers a retry that calls resetPassword again with the same arguments. A 200 reply reports
 * success or shows the first server error message. Other statuses offer the same retry, while a
 * transport failure shows a general error with no action.
 */
package com.jallerio.forgetpassword;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.change_pass.ChangePassResponse;
import com.jallerio.domain.models.forget_password.ForgetPasswordRequestModel;
import com.jallerio.util.AppUtils;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the ForgetPasswordView contract, which declares resetPassword and, through
 * RequestPresenter, onDestroy.
 */
public class ForgetPasswordPresenter implements ForgetPasswordView {

    /**
     * Holds only the latest call, so onDestroy cancels just that one.
     */
    private Call<ChangePassResponse> forgetPasswordCall;

    @Override
    public void resetPassword(final Context context, final String email, final ForgetPasswordCallback callback) {
        callback.showLoading();
        // The offline branch hides loading again and returns before any call is created, so
        // forgetPasswordCall keeps its previous value.
        if(!AppUtils.isNetworkConnected(context)) {
            callback.hideLoading();
            callback.showSnackbar(context.getString(R.string.msg_error_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPassword(context, email, callback);
                }
            });
            return;
        }

        ForgetPasswordRequestModel model = new ForgetPasswordRequestModel();
        model.email = email;

        forgetPasswordCall = RetrofitProvider.getInstance(context)
                .getPrimaryController().forgetPassword("ExampleClient", model);

        forgetPasswordCall.enqueue(new Callback<ChangePassResponse>() {
            @Override
            public void onFailure(Call<ChangePassResponse> call, Throwable t) {
                callback.hideLoading();
                // A null action means this snackbar offers no retry, unlike the offline and
                // non-200 cases.
                callback.showSnackbar(context.getString(R.string.msg_general_error), null);
            }

            @Override
            public void onResponse(Call<ChangePassResponse> call, Response<ChangePassResponse> response) {
                callback.hideLoading();
                // Only HTTP 200 is handled in detail; any other status shows a general error with a
                // retry action.
                if(response.code() == HttpURLConnection.HTTP_OK) {
                    ChangePassResponse body = response.body();
                    // A 200 reply with succeeded false and no errors ends with loading hidden and
                    // nothing else shown.
                    if(body.succeeded)
                        callback.onSuccess();
                    else {
                        // Only the first message is shown when the server returns several.
                        if (body.errors != null && body.errors.size() > 0)
                            callback.showSnackbar(body.errors.get(0), null);
                    }
                } else {
                    callback.showSnackbar(context.getString(R.string.msg_general_error), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetPassword(context, email, callback);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        if(forgetPasswordCall != null)
            forgetPasswordCall.cancel();
    }
}
