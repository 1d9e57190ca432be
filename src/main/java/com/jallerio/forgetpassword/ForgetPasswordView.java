/*
 * Contract for the password-reset presenter, plus the nested callback the screen implements to
 * receive loading, snackbar and success events.
 */
package com.jallerio.forgetpassword;

import android.content.Context;

import com.jallerio.mvp.network.RequestPresenter;

public interface ForgetPasswordView extends RequestPresenter {

    public interface ForgetPasswordCallback extends RequestPresenter.LoadingView {
        public void onSuccess();
    }

    public void resetPassword(final Context context, final String email, final ForgetPasswordCallback callback);
}
