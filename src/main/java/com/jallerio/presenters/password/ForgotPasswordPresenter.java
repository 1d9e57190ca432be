/*
 * Adapts the forgot-password flow to a TopicCallbacks screen. submitEmail validates the address
 * and asks a ForgetPasswordPresenter to send the reset, passing this object as the callback. The
 * request's loading, error and success events are then mapped onto the screen's progress, empty,
 * snackbar and reset methods. Each forward is skipped when no screen was given.
 */
package com.jallerio.presenters.password;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.forgetpassword.ForgetPasswordPresenter;
import com.jallerio.forgetpassword.ForgetPasswordView;
import com.jallerio.chat.view.SnackbarHost;
import com.jallerio.chat.view.TopicCallbacks;
import com.jallerio.util.AppUtils;

public class ForgotPasswordPresenter implements EmailView, ForgetPasswordView.ForgetPasswordCallback {

    private TopicCallbacks presenter;
    private ForgetPasswordView emailSender;
    private Context context;

    public ForgotPasswordPresenter(Context context, TopicCallbacks presenter){
        this.context = context;
        this.presenter = presenter;
        emailSender = new ForgetPasswordPresenter();
    }

    @Override
    public void showLoading() {
        if (presenter != null)
            presenter.showProgress();
    }

    @Override
    public void onUnauthorized() {
        if (presenter != null)
            presenter.hideProgress();
    }

    @Override
    public void hideLoading() {
        if (presenter != null)
            presenter.onEmpty();
    }

    @Override
    public void submitEmail(String email) {
        // An invalid address never reaches the sender, and its snackbar has no action.
        if (AppUtils.isValidEmail(email)) {
            emailSender.resetPassword(context, email, this);
        } else {
            showSnackbar(context.getString(R.string.msg_invalid_email), null);
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener listener) {
        // The screen must also implement SnackbarHost or this cast throws ClassCastException; a
        // null screen casts to null and is skipped.
        SnackbarHost snackView = (SnackbarHost) presenter;
        if (snackView != null)
            snackView.showSnackbar(message, listener);
    }

    @Override
    public void onDataLoaded(Object result) {
        if (presenter != null)
            presenter.onTopicReset();
    }

    @Override
    public void onSuccess() {
        if (presenter != null)
            presenter.onTopicReset();
    }
}
