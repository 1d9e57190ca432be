/*
 * Receives the result of the chat user update made by SettingsPresenter.updateChatProfilePicture,
 * the last step of a picture change when chat is enabled. Success ends the loading and progress
 * states. An error shows the exception's message with a retry that sends the same URL again, which
 * is why the URL is kept.
 */
package com.jallerio.certificates;

import android.content.Context;

import com.jallerio.chat.ChatService;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

class UserUpdateCallback implements ChatService.UserCallback {
    final SettingsPresenter presenter;
    final CertificateView view;
    final Context context;
    final String profilePictureUrl;

    UserUpdateCallback(SettingsPresenter presenter, CertificateView view, Context context, String profilePictureUrl) {
        this.presenter = presenter;
        this.view = view;
        this.context = context;
        this.profilePictureUrl = profilePictureUrl;
    }

    @Override
    public void onSuccess(QBUser user) {
        view.hideLoading();
        view.hideProgress();
    }

    @Override
    public void onError(QBResponseException e) {
        view.hideLoading();
        view.showSnackbar(e.getMessage(), new UserUpdateRetryClick(this));
    }
}
