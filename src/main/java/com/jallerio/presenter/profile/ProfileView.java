/*
 * Request side of the profile screen; fetchProfile and initialize take a Context on each call,
 * while ProfilePresenter serves the other requests with its stored Context.
 */
package com.jallerio.presenter.profile;

import android.content.Context;
import android.graphics.Bitmap;

import com.jallerio.handout.BasePresenter;

public interface ProfileView extends BasePresenter {

    void fetchProfile(Context context);
    void loadCertificates();
    void requestCertificate(int languageId);
    void loadSettings();
    void togglePushNotifications();
    void deleteAccount();
    void updateEmail(String email);
    void uploadAvatar(Bitmap bitmap);

    void initialize(Context context);
}
